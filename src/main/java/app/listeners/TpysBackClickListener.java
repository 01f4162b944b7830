/*
 * Passes a tap on the attached view to TpysActivity.onBackPressed(), so the view acts like the
 * system back key.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.TpysActivity;

public final class TpysBackClickListener implements View.OnClickListener {
    public final TpysActivity activity;

    public TpysBackClickListener(TpysActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }
}
