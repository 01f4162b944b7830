/*
 * Forwards a click on the attached view to JzzhActivity's onBackPressed, so the view behaves the
 * same as the system back key.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.JzzhActivity;

public final class JzzhBackListener implements View.OnClickListener {
    public final JzzhActivity activity;

    public JzzhBackListener(JzzhActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
