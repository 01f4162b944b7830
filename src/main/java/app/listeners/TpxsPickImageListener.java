/*
 * Opens the activity's pickIntent with request code 101 on each click, so the chosen result
 * returns to TpxsActivity's onActivityResult under that code.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.TpxsActivity;

public final class TpxsPickImageListener implements View.OnClickListener {
    public final TpxsActivity activity;

    public TpxsPickImageListener(TpxsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(activity.pickIntent, 101);
    }
}
