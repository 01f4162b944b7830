/*
 * Sends every click on the attached view to MainActivity.handleClick, so the activity decides what
 * happens.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.handleClick();
    }
}
