/*
 * Hosts a RichEditor subclass that is created in code and placed in the note_editor frame, under
 * four formatting buttons. Each button's listener receives this activity, reaches the editor
 * through the public editor field and hands it scripts through c.
 */
package com.ralverel.tool;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;

import app.listeners.BoldClickListener;
import app.listeners.Note1BackListener;
import app.listeners.Note1ItalicListener;
import app.listeners.Note1UnderlineListener;
import app.listeners.StrikeThroughClickListener;
import app.util.ViewUtils;
import jp.wasabeef.richeditor.RichEditor;

/**
 * The note editor: a rich-text web view (wasabeef RichEditor) under bold, italic, underline and
 * strike-through buttons, whose listeners hand it the editor script's RE.* calls. Nothing saves a note.
 */
public class Note1Activity extends AppCompatActivity {
    public Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_note1, "编辑笔记", new Note1BackListener(this));
        // Built here rather than inflated, so the layout supplies only the container frame.
        editor = new Editor(this);
        editor.setPlaceholder("在这里输入笔记");
        ((FrameLayout) findViewById(R.id.note_editor)).addView(editor);
        findViewById(R.id.note_bold).setOnClickListener(new BoldClickListener(this));
        findViewById(R.id.note_italic).setOnClickListener(new Note1ItalicListener(this));
        findViewById(R.id.note_underline).setOnClickListener(new Note1UnderlineListener(this));
        findViewById(R.id.note_strike).setOnClickListener(new StrikeThroughClickListener(this));
    }

    /** RichEditor whose script runner (exec) the listeners call as c. */
    public static class Editor extends RichEditor {
        public Editor(Context context) {
            super(context);
        }

        /**
         * Passes the script to exec unchanged, giving listeners that hold only this activity a way
         * to run editor commands.
         */
        public void c(String script) {
            exec(script);
        }
    }
}
