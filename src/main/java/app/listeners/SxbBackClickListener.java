/*
 * Click handler that makes a view act as a back button by passing the click to SxbActivity's back
 * handling.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.SxbActivity;

public final class SxbBackClickListener implements View.OnClickListener {
	
	private final SxbActivity activity;
	
	public SxbBackClickListener(final SxbActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		activity.onBackPressed();
	}
}
