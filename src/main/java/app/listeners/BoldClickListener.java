/*
 * Each tap passes the script "javascript:RE.setBold();" to the note activity's editor through its
 * c method; nothing else changes.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.Note1Activity;

public final class BoldClickListener implements View.OnClickListener {
    public final Note1Activity activity;

    public BoldClickListener(Note1Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.editor.c("javascript:RE.setBold();");
    }

}
