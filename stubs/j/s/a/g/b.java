// Replacement for EasyFloat's PermissionUtils (shrunk to j.s.a.g.b), which is not served.
package j.s.a.g;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class b {
    /** Whether the app may draw over other apps. */
    public static boolean a(Context context) {
        // Always true below Android 6, where EasyFloat checks vendor permissions.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
