/*
 * On each click, passes the javascript:RE.setUnderline(); URL to the activity's editor through c,
 * asking the editor page's script to apply underline.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.Note1Activity;

public final class Note1UnderlineListener implements View.OnClickListener {
    public final Note1Activity activity;

    public Note1UnderlineListener(Note1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.editor.c("javascript:RE.setUnderline();");
    }
}
