/*
 * Saves the night-mode switch state through NightModeConfig and applies it as the activity's local
 * night mode. On either path it then ends the app's own process.
 */
package app.anime.list;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.ralverel.tool.fragment.UserFragment;
import com.ralverel.tool.utils.NightModeConfig;

public final class NightModeListener implements CompoundButton.OnCheckedChangeListener {
	
	public final UserFragment fragment;
	
	public NightModeListener(final UserFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton _switchView, boolean _isChecked) {
		if (_isChecked) {
			// fragment.activity must be an AppCompatActivity, or the cast on the next line throws
			// ClassCastException.
			NightModeConfig.getInstance().setNightMode(fragment.activity.getApplicationContext(), true);
			((AppCompatActivity) fragment.activity).getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
		}
		else {
			// Turning the switch off stores false and forces day mode rather than following the
			// system setting.
			NightModeConfig.getInstance().setNightMode(fragment.activity.getApplicationContext(), false);
			((AppCompatActivity) fragment.activity).getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		}
		// end the app process after switching the mode
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(2);
	}
	
}
