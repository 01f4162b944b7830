package app.listeners;

import android.view.View;

/**
 * Click handler that runs the activity's back action.
 */
public final class BackClickListener3 implements View.OnClickListener {
	public final com.ralverel.tool.ChaiActivity activity;

	public BackClickListener3(com.ralverel.tool.ChaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
