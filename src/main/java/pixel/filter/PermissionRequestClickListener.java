/*
 * On click, builds a g_2 for the stored activity and passes it the external-storage-management and
 * camera permission names through c. It then calls d with a PermissionDialogCallback holding the
 * dialog and activity.
 */
package pixel.filter;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.utils.PermissionDialogCallback;

import j.n.a.g_2;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final Activity activity;
    public final AlertDialog dialog;

    public PermissionRequestClickListener(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        g_2 request = new g_2(activity);
        // Both names are handed over before d is called.
        request.c("android.permission.MANAGE_EXTERNAL_STORAGE");
        request.c("android.permission.CAMERA");
        request.d(new PermissionDialogCallback(dialog, activity));
    }
}
