/*
 * Forwards a click on the attached view to Note1Activity's onBackPressed, so the view behaves the
 * same as the system back key.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.Note1Activity;

public final class Note1BackListener implements View.OnClickListener {
    public final Note1Activity activity;

    public Note1BackListener(Note1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
