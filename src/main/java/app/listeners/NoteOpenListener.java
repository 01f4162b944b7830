/*
 * Opens Note1Activity from NoteActivity with an explicit Intent that carries no extras or flags.
 * NoteActivity is not finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.Note1Activity;
import com.ralverel.tool.NoteActivity;

/** 笔记打开按钮点击监听器 */
public final class NoteOpenListener implements View.OnClickListener {
    public final NoteActivity activity;

    public NoteOpenListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, Note1Activity.class);
        activity.startActivity(intent);
    }
}
