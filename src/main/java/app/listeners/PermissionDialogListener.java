/*
 * Wires the buttons of a permission AlertDialog once it is shown. Confirm dismisses the dialog and
 * then asks MainActivity's permissionHelper to request the permission, while cancel only
 * dismisses.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.MainActivity;

/**
 * 权限请求弹窗显示监听器
 * 设置弹窗中按钮的点击事件
 */
public class PermissionDialogListener implements DialogInterface.OnShowListener {

    public final MainActivity activity;
    public final AlertDialog dialog;

    public PermissionDialogListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // AlertDialog buttons exist only after the dialog is shown, which is why the wiring
        // happens in onShow. The stored dialog is used rather than the dialog argument.
        Button positiveButton = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        // 确定按钮：关闭弹窗并请求权限
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener set directly on the Button replaces the dialog's automatic dismiss,
                // so each handler must dismiss explicitly.
                PermissionDialogListener.this.dialog.dismiss();
                activity.permissionHelper.requestPermission();
            }
        });

        // 取消按钮：关闭弹窗
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionDialogListener.this.dialog.dismiss();
            }
        });
    }
}
