package app.listeners;

import android.view.View;

import com.ralverel.tool.TpyjActivity;

/**
 * Opens the activity's pickIntent; the result returns to TpyjActivity with request code 101.
 */
public final class TpyjPickImageListener implements View.OnClickListener {
    public final TpyjActivity activity;

    public TpyjPickImageListener(TpyjActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(activity.pickIntent, 101);
    }
}
