/*
 * Back button handler for Ysxq2Activity; it holds only the activity and on every click leaves it
 * as the back key would.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.Ysxq2Activity;

public final class Ysxq2BackClickListener implements View.OnClickListener {
    public final Ysxq2Activity activity;

    public Ysxq2BackClickListener(Ysxq2Activity activity) {
        this.activity = activity;
    }

    /**
     * Goes through onBackPressed, so any back handling in the activity applies to this button too.
     */
    public final void onClick(View view) {
        //返回上一页
        activity.onBackPressed();
    }
}
