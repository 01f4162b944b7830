/*
 * Result handler for a permission request on MusicActivity: grants are ignored, and only a
 * permanent denial passes the denied list on to j.n.a.g_2.e.
 */
package app.listeners;

import com.ralverel.tool.MusicActivity;

import java.util.List;

/**
 * Permission result handler where a grant needs no action.
 */
public class MusicPermissionCallback implements j.n.a.d {
    public final MusicActivity activity;

    public MusicPermissionCallback(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> list, boolean allGranted) {
    }

    @Override
    public void onDenied(List<String> list, boolean permanentlyDenied) {
        // Only a permanent denial leads to the follow-up call with the denied list. An ordinary
        // denial does nothing here.
        if (permanentlyDenied) {
            j.n.a.g_2.e(this.activity, list);
        }
    }
}
