/*
 * Reacts to a permission result only when permissions were denied with neverAsk set, and then
 * passes the activity and the denied list to g_2.e. Granted results and ordinary denials are
 * ignored.
 */
package app.net;

import android.app.Activity;

import java.util.List;

public class PermissionDeniedListener implements j.n.a.d {
    public final Activity activity;

    public PermissionDeniedListener(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onDenied(List<String> permissions, boolean neverAsk) {
        if (neverAsk) {
            j.n.a.g_2.e(activity, permissions);
        }

    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
    }
}
