/*
 * Keeps the DzbActivity given at construction and forwards each click to its onBackPressed, so the
 * tap and the back key share one path.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.DzbActivity;

/**
 * A tap behaves like the system back key, including any override in the activity.
 */
public final class DzbBackListener implements View.OnClickListener {
    public final DzbActivity activity;

    public DzbBackListener(DzbActivity dzbActivity) {
        this.activity = dzbActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
