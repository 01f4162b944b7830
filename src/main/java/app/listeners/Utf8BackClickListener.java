/*
 * Back button handler for Utf8Activity; it holds only the activity, and every click leaves it as
 * the back key would.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.Utf8Activity;

public final class Utf8BackClickListener implements View.OnClickListener {
    public final Utf8Activity activity;

    public Utf8BackClickListener(Utf8Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Uses the activity's own back handling, so any override of onBackPressed still applies.
        activity.onBackPressed();
    }
}
