/*
 * Forwards a back-button tap to NoteActivity.onBackPressed, so it acts like the system back key on
 * that screen.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.NoteActivity;

/** 笔记返回按钮点击监听器 */
public final class NoteBackListener implements View.OnClickListener {
    public final NoteActivity activity;

    public NoteBackListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
