/*
 * Sets up the notes screen with its toolbar and back listener, and wires the single open button to
 * a listener given this activity.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;

import app.listeners.NoteBackListener;
import app.listeners.NoteOpenListener;
import app.util.ViewUtils;

/** Notes: the button opens the editor (Note1Activity). The app keeps no notes, so there is no list. */
public class NoteActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_note, "笔记", new NoteBackListener(this));
        findViewById(R.id.note_open).setOnClickListener(new NoteOpenListener(this));
    }
}
