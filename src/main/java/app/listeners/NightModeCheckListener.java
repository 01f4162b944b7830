/*
 * Switches the app between night and day mode from a toggle. The checked state picks the mode.
 * That mode is saved through NightModeConfig and applied to the activity's delegate, and then the
 * process is ended.
 */
package app.listeners;

import android.os.Process;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.ralverel.tool.MainActivity;
import com.ralverel.tool.utils.NightModeConfig;

public final class NightModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public NightModeCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MainActivity activity = this.activity;

        // The choice is saved before the process is ended below.
        if (isChecked) {
            // The application context is passed to NightModeConfig rather than the activity.
            NightModeConfig.getInstance().setNightMode(activity.getApplicationContext(), true);
            activity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            NightModeConfig.getInstance().setNightMode(activity.getApplicationContext(), false);
            activity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // No code after these calls runs. The click ends the app process, with System.exit(2)
        // following killProcess.
        Process.killProcess(Process.myPid());
        System.exit(2);
    }
}
