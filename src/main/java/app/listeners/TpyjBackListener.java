/*
 * Forwards a back-button tap to TpyjActivity.onBackPressed, so it acts like the system back key on
 * that screen.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.TpyjActivity;

/** TpyjActivity 返回按钮点击监听器 */
public final class TpyjBackListener implements View.OnClickListener {
    public final TpyjActivity activity;

    public TpyjBackListener(TpyjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
