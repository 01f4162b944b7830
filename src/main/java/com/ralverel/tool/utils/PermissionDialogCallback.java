/*
 * Reacts to the result of a permission request started from an explanation dialog, closing that
 * dialog and telling the user what happened. On a full grant it shows a toast asking to redo the
 * action. On refusal it either shows a toast and calls g_2.e with the activity and the refused
 * permissions, or shows a second notice dialog with OK and Cancel buttons.
 */
package com.ralverel.tool.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import j.n.a.d;
import j.n.a.g_2;
import pixel.filter.DialogShowListener;

/**
 * The answer to a permission request made from PermissionUtils' dialog: the dialog closes; a grant
 * is confirmed, a refusal explained, and one the system won't ask again for sends the user to the
 * app's permission settings.
 */
public class PermissionDialogCallback implements d {
    public final AlertDialog dialog;
    public final Activity activity;

    public PermissionDialogCallback(AlertDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // A partial grant (all false) does nothing here and leaves the dialog open.
        if (all) {
            dialog.dismiss();
            CustomToask.showToast("授权成功，请重新操作");
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        dialog.dismiss();
        if (never) {
            CustomToask.showToast("权限已被永久拒绝，请在设置中手动授予");
            g_2.e(activity, permissions);
            return;
        }
        AlertDialog notice = new AlertDialog.Builder(activity)
                .setTitle("授权失败")
                .setMessage("未获得所需权限，该功能暂时无法使用")
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        // DialogShowListener is attached before show so that it runs when the notice appears.
        notice.setOnShowListener(new DialogShowListener(notice));
        notice.show();
    }
}
