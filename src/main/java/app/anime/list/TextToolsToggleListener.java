/*
 * Follows the same pattern as the other section toggles: the stored flag alone records the state.
 * Each tap flips grid4, turns arrow4 via ViewUtils.animate over 400 ms and commits the flipped
 * flag before returning.
 */
package app.anime.list;

import android.view.View;

import app.util.ViewUtils;

/**
 * Shows or hides the fourth grid section and saves its expanded state under preference key "4".
 */
public final class TextToolsToggleListener implements android.view.View.OnClickListener {
	
	public final HomeFragment host;
	
	public TextToolsToggleListener(final HomeFragment host) {
		this.host = host;
	}
	
	@Override
	public final void onClick(View _view) {
		// A missing key counts as expanded, so the first tap collapses the grid. It also turns the
		// arrow from 90 to 0 degrees.
		if (host.prefs.getBoolean("4", true)) {
			host.grid4.setVisibility((android.view.View.GONE));
			ViewUtils.animate(host.arrow4, "rotation", new float[]{(float) 90, (float) 0}, (long) 400);
			host.prefs.edit().putBoolean("4", false).commit();
		}
		else {
			// The else branch restores the grid and returns the arrow to 90 degrees, so repeated
			// taps alternate between the two states.
			host.grid4.setVisibility((android.view.View.VISIBLE));
			ViewUtils.animate(host.arrow4, "rotation", new float[]{(float) 0, (float) 90}, (long) 400);
			host.prefs.edit().putBoolean("4", true).commit();
		}
	}
	
}
