/*
 * Each tap passes the script "javascript:RE.setStrikeThrough();" to the note activity's editor
 * through its c method; no other state changes.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.Note1Activity;

public final class StrikeThroughClickListener implements View.OnClickListener {
    public final Note1Activity activity;

    public StrikeThroughClickListener(Note1Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.editor.c("javascript:RE.setStrikeThrough();");
    }
}
