/*
 * Click listener that forwards every click to the given TswbActivity's onBackPressed, so the view
 * acts like the back key.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.TswbActivity;

public final class TswbBackPressListener implements View.OnClickListener {
    public final TswbActivity activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public TswbBackPressListener(TswbActivity tswbActivity) {
        this.activity = tswbActivity;
    }
}
