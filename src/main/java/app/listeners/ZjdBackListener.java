/*
 * Forwards a back-button tap to ZjdActivity.onBackPressed, so it acts like the system back key on
 * that screen.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.ZjdActivity;

/** ZjdActivity 返回按钮点击监听器 */
public final class ZjdBackListener implements View.OnClickListener {
    public final ZjdActivity activity;

    public ZjdBackListener(ZjdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
