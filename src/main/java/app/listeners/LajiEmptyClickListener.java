/*
 * Click listener that ignores its holder argument and every click, so the view it is attached to
 * has no action.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.LajiActivity;

public class LajiEmptyClickListener implements View.OnClickListener {
    public LajiEmptyClickListener(LajiActivity.LajiSettingsHolder holder) {
    }

    @Override
    public void onClick(View v) {
    }
}
