/*
 * On click, creates a j.n.a.g_2 bound to the music activity and calls its c with three permission
 * names: external storage management, audio recording and camera. It then calls d with a
 * MusicPermissionCallback for that activity.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.MusicActivity;

public final class PermissionRequestListener implements View.OnClickListener {
    public final MusicActivity activity;

    public PermissionRequestListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        j.n.a.g_2 permissionUtil = new j.n.a.g_2(activity);
        permissionUtil.c("android.permission.MANAGE_EXTERNAL_STORAGE");
        permissionUtil.c("android.permission.RECORD_AUDIO");
        permissionUtil.c("android.permission.CAMERA");
        permissionUtil.d(new MusicPermissionCallback(activity));
    }
}
