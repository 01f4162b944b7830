/*
 * Sends a view tap to the activity's onBackPressed, so any override there runs just as it does for
 * the system back key.
 */
package app.listeners;

import android.view.View;

/**
 * Click handler that runs the activity's back action.
 */
public final class ChaiBackClickListener implements View.OnClickListener {
	public final com.ralverel.tool.ChaiActivity activity;

	public ChaiBackClickListener(com.ralverel.tool.ChaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
