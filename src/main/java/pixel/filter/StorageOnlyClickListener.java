/*
 * On click, builds a g_2 for the stored activity and hands it only the external-storage-management
 * permission name through c. It then calls d with a PermissionDialogCallback holding the dialog
 * and activity.
 */
package pixel.filter;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.utils.PermissionDialogCallback;

import j.n.a.g_2;

public final class StorageOnlyClickListener implements View.OnClickListener {
    public final Activity activity;
    public final AlertDialog dialog;

    public StorageOnlyClickListener(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        g_2 request = new g_2(activity);
        // Unlike PermissionRequestClickListener, only the storage permission is added; the
        // callback is the same.
        request.c("android.permission.MANAGE_EXTERNAL_STORAGE");
        // The callback gets the same dialog and activity this listener was built with.
        request.d(new PermissionDialogCallback(dialog, activity));
    }
}
