// Replacement for XXPermissions (shrunk to j.n.a.g_2), which is not served: new g_2(context), c(permission)
// adds a permission, d(callback) requests them; static e(context, denied) opens the app's permission settings.
// Runtime permissions go through the system prompt; MANAGE_EXTERNAL_STORAGE (Android 11+), SYSTEM_ALERT_WINDOW
// and WRITE_SETTINGS go through their settings screens, one after another, and are reported by name.
// The request runs in a headless fragment on the activity, as the library's does.
package j.n.a;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class g_2 {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    public g_2(Context context) {
        this.context = context;
    }

    public g_2 c(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    /**
     * Nothing is checked against the manifest here, unlike XXPermissions, which in debug mode
     * throws when a requested permission is not declared there.
     */
    public void d(d callback) {
        List<String> all = new ArrayList<>(permissions);
        boolean allGranted = true;
        for (String permission : all) {
            allGranted &= isGranted(context, permission);
        }
        if (allGranted) {
            if (callback != null) {
                callback.onGranted(all, true);
            }
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("Requesting permissions needs an Activity context");
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = all;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "permissions" + fragment.hashCode())
                .commitAllowingStateLoss();
    }

    /** Opens the settings screen of the one special permission given, else the app's details screen. */
    public static void e(Context context, List<String> permissions) {
        Intent intent = null;
        if (permissions != null && permissions.size() == 1 && isSpecial(permissions.get(0))) {
            intent = settingsIntent(context, permissions.get(0));
        }
        if (intent == null) {
            intent = detailsIntent(context);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(detailsIntent(context).addFlags(intent.getFlags()));
        }
    }

    /**
     * Only these three go to settings screens here; XXPermissions also treats others, such as
     * REQUEST_INSTALL_PACKAGES, as special, which this stub would send to the runtime prompt
     * instead.
     */
    static boolean isSpecial(String permission) {
        return Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                || Manifest.permission.WRITE_SETTINGS.equals(permission)
                || (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R);
    }

    static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            // before Android 11 all-files access is the two storage permissions
            return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        }
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    static Intent settingsIntent(Context context, String permission) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        }
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
        }
        return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, uri);
    }

    static Intent detailsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Runs one request: the special permissions' settings screens in turn, then the system prompt. */
    public static class RequestFragment extends Fragment {
        private static final int CODE = 1025;

        List<String> permissions;
        d callback;
        private final List<String> specials = new ArrayList<>();
        private boolean started;

        @Override
        public void onResume() {
            super.onResume();
            if (started) {
                return;
            }
            started = true;
            if (permissions == null) {
                // recreated by the system without its request: nothing to do
                remove();
                return;
            }
            for (String permission : permissions) {
                if (isSpecial(permission) && !isGranted(getActivity(), permission)) {
                    specials.add(permission);
                }
            }
            next();
        }

        private void next() {
            if (!specials.isEmpty()) {
                String permission = specials.remove(0);
                try {
                    startActivityForResult(settingsIntent(getActivity(), permission), CODE);
                } catch (ActivityNotFoundException e) {
                    startActivityForResult(detailsIntent(getActivity()), CODE);
                }
                return;
            }
            List<String> runtime = new ArrayList<>();
            for (String permission : permissions) {
                if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && !isSpecial(permission)) {
                    runtime.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    runtime.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else if (!isSpecial(permission) && !isGranted(getActivity(), permission)) {
                    runtime.add(permission);
                }
            }
            if (runtime.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                finish();
            } else {
                requestPermissions(runtime.toArray(new String[0]), CODE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == CODE) {
                next();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode == CODE) {
                finish();
            }
        }

        private void finish() {
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : permissions) {
                if (isGranted(activity, permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    if (!isSpecial(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String asked = Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                                ? Manifest.permission.WRITE_EXTERNAL_STORAGE : permission;
                        never |= !activity.shouldShowRequestPermissionRationale(asked);
                    }
                }
            }
            remove();
            if (callback == null) {
                return;
            }
            if (denied.isEmpty()) {
                callback.onGranted(granted, true);
                return;
            }
            callback.onDenied(denied, never);
            if (!granted.isEmpty()) {
                callback.onGranted(granted, false);
            }
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
