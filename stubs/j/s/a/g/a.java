// Replacement for EasyFloat's PermissionFragment (shrunk to j.s.a.g.a), which is not served: added to an
// activity, it opens the overlay permission screen and, on return, shows the builder's window (a_4) if the
// permission was given, else reports the failure to it.
package j.s.a.g;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

public class a extends Fragment {
    private static final int CODE = 199;

    /** The builder waiting for the permission. */
    public static j.s.a.a.a_2 a_4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getActivity().getPackageName())), CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CODE) {
            return;
        }
        j.s.a.a.a_2 builder = a_4;
        a_4 = null;
        if (builder != null) {
            // The permission is checked at once on return, whereas EasyFloat's fragment waits a
            // moment first because some devices report the new setting late.
            if (b.a(getActivity())) {
                builder.c();
            } else {
                builder.b("No permission exception. You need to turn on overlay permissions.");
            }
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
