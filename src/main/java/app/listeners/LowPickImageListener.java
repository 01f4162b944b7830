/*
 * Opens the activity's pickIntent with request code 101 on each click, so the chosen result
 * returns to LowActivity's onActivityResult under that code.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.LowActivity;

public final class LowPickImageListener implements View.OnClickListener {
    public final LowActivity activity;

    public LowPickImageListener(LowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(activity.pickIntent, 101);
    }
}
