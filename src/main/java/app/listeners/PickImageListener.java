/*
 * Starts the activity's prepared pickIntent for a result, so the picked image comes back to the
 * activity tagged with request code 101.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.TphbActivity;

public final class PickImageListener implements View.OnClickListener {
    public final TphbActivity activity;

    public PickImageListener(TphbActivity tphbActivity) {
        this.activity = tphbActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivityForResult(this.activity.pickIntent, 101);
    }
}
