/*
 * Passes a tap on the attached view to MnywActivity.onBackPressed(), so the view acts like the
 * system back key.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.MnywActivity;

public final class MnywBackClickListener implements View.OnClickListener {
    public final MnywActivity activity;

    public MnywBackClickListener(MnywActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }
}
