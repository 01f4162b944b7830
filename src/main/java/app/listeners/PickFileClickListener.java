/*
 * Starts the activity's prepared pickIntent for a result with request code 101. The activity's
 * result handling must check that same code to recognise the reply.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.TpysActivity;

public final class PickFileClickListener implements View.OnClickListener {
    public final TpysActivity activity;

    public PickFileClickListener(TpysActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.startActivityForResult(activity.pickIntent, 101);
    }
}
