/*
 * Click listener that forwards every click to the given MsdmActivity's onBackPressed, so the view
 * acts like the back key.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.MsdmActivity;

public final class MsdmBackPressListener implements View.OnClickListener {
    public final MsdmActivity activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public MsdmBackPressListener(MsdmActivity msdmActivity) {
        this.activity = msdmActivity;
    }
}
