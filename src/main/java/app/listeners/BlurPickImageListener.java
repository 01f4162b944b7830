/*
 * Launches the activity's pickIntent with request code 101 on each click, so the result comes back
 * to BlurActivity's onActivityResult under code 101.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.BlurActivity;

public final class BlurPickImageListener implements View.OnClickListener {
    public final BlurActivity activity;

    public BlurPickImageListener(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(activity.pickIntent, 101);
    }
}
