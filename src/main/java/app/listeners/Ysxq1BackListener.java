/*
 * Routes a click on the screen's back control to the activity's onBackPressed, so it acts like the
 * system back key.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.Ysxq1Activity;

public final class Ysxq1BackListener implements View.OnClickListener {
    public final Ysxq1Activity activity;

    public Ysxq1BackListener(Ysxq1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
