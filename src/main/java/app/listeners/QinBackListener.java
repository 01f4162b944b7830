/*
 * Forwards a back-button tap to QinActivity.onBackPressed, so it acts like the system back key on
 * that screen.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.QinActivity;

/** QinActivity 返回按钮点击监听器 */
public final class QinBackListener implements View.OnClickListener {
    public final QinActivity activity;

    public QinBackListener(QinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
