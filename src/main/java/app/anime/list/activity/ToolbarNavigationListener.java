/*
 * Holds one activity and calls its finish() on each click, so the screen closes and the system
 * returns to the one below it.
 */
package app.anime.list.activity;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's back arrow: closes the screen.
 */
public class ToolbarNavigationListener implements View.OnClickListener {
    public final Activity activity;

    public ToolbarNavigationListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
