/*
 * Click handler that makes a view act as a back button by passing the click to DayNewsActivity's
 * back handling.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.DayNewsActivity;

public final class DayNewsBackClickListener implements View.OnClickListener {
	
	private final DayNewsActivity activity;
	
	public DayNewsBackClickListener(final DayNewsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		activity.onBackPressed();
	}
}
