/*
 * Finishes JstcActivity when the attached view is clicked, so the view works as a close button for
 * that screen.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.JstcActivity;

public final class JstcCloseListener implements View.OnClickListener {
    public final JstcActivity activity;

    public JstcCloseListener(JstcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
