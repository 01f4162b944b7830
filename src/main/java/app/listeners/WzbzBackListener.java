/*
 * Back-button handler that calls the activity's onBackPressed, so a click gets the same handling
 * as the system back key.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.WzbzActivity;

public final class WzbzBackListener implements View.OnClickListener {
    public final WzbzActivity activity;

    public WzbzBackListener(WzbzActivity wzbzActivity) {
        this.activity = wzbzActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
