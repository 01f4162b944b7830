/*
 * Click handler that makes a view act as a back button by handing the click to MusicActivity's
 * back handling.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.MusicActivity;

public final class MusicBackClickListener implements View.OnClickListener {
	
	private final MusicActivity activity;
	
	public MusicBackClickListener(final MusicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		activity.onBackPressed();
	}
}
