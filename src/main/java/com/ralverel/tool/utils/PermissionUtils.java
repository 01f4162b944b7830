/*
 * Guards actions that need storage or the camera. Each request method returns true at once when
 * access is already held. Otherwise it shows an explanation dialog and returns false, so the
 * caller stops. The dialog's positive button is given to a listener class that makes the request,
 * and its negative button to one that dismisses the dialog.
 */
package com.ralverel.tool.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import pixel.filter.CancelDismissListener;
import pixel.filter.PermissionRequestClickListener;
import pixel.filter.StorageOnlyClickListener;

/**
 * Checks the permissions a job needs before it starts. When one is missing, a dialog says why and
 * its button asks for it; the job is tried again once it is granted.
 */
public class PermissionUtils {

    /** True when files may be written; else asks for all-files access and gives false. */
    public static boolean requestStoragePermission(Activity activity) {
        if (storageGranted(activity)) {
            return true;
        }
        AlertDialog dialog = explain(activity, "保存文件需要存储权限，请授权后重试");
        // The button is wired after show: with only setPositiveButton(..., null) a tap would close
        // the dialog, while a listener set on the Button itself keeps it open until that listener
        // closes it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new StorageOnlyClickListener(activity, dialog));
        return false;
    }

    /** True when files may be written and the camera used; else asks for both and gives false. */
    public static boolean requestneedPermission(Activity activity) {
        if (storageGranted(activity) && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        AlertDialog dialog = explain(activity, "需要存储和相机权限，请授权后重试");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new PermissionRequestClickListener(activity, dialog));
        return false;
    }

    private static AlertDialog explain(Activity activity, String message) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(message)
                .setPositiveButton("授权", null)
                .setNegativeButton("取消", null)
                .create();
        // getButton returns the buttons only after show, so their listeners are set after this
        // line.
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new CancelDismissListener(dialog));
        return dialog;
    }

    private static boolean storageGranted(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android 11 on, the legacy write permission no longer gives broad file access,
            // so all-files access is checked instead.
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
