/*
 * Opens the activity's pickIntent with request code 101 on each click, so the result returns to
 * HideActivity's onActivityResult under that code.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.HideActivity;

public final class HideLaunchListener implements View.OnClickListener {
    public final HideActivity activity;

    public HideLaunchListener(HideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(activity.pickIntent, 101);
    }
}
