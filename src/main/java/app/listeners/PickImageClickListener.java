/*
 * Opens the activity's pickIntent for a result with request code 101. TpwzActivity receives the
 * picked result back together with that code.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.TpwzActivity;

/**
 * 挑选头像的事件
 */
public final class PickImageClickListener implements View.OnClickListener {
    public final TpwzActivity activity;

    public PickImageClickListener(TpwzActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.startActivityForResult(activity.pickIntent, 101);
    }
}
