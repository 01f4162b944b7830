/*
 * Forwards a click on the attached view to YsxqActivity's onBackPressed, so the view behaves the
 * same as the system back key.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.YsxqActivity;

public final class YsxqBackListener implements View.OnClickListener {
    public final YsxqActivity activity;

    public YsxqBackListener(YsxqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
