/*
 * Opens the activity's pickIntent for a result with request code 102. HideActivity receives the
 * result back together with that code.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.HideActivity;

public final class HideSelectClickListener implements View.OnClickListener {
    public final HideActivity activity;

    public HideSelectClickListener(HideActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.startActivityForResult(activity.pickIntent, 102);
    }
}
