package app.listeners;

import android.os.Process;
import android.widget.CompoundButton;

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

        // The choice is saved before the process is ended below. The values 2 and 1 are
        // MODE_NIGHT_YES and MODE_NIGHT_NO.
        if (isChecked) {
            NightModeConfig.getInstance().setNightMode(activity.getApplicationContext(), true);
            activity.getDelegate().setLocalNightMode(2);
        } else {
            NightModeConfig.getInstance().setNightMode(activity.getApplicationContext(), false);
            activity.getDelegate().setLocalNightMode(1);
        }
        // Ends the app right after saving, so the new mode takes effect from the next launch.
        Process.killProcess(Process.myPid());
        System.exit(2);
    }
}
