/*
 * Shows a screen whose only action is a close button; the listener is attached after the layout is
 * set and the system bars are styled.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;

import app.listeners.JstcCloseListener;
import app.util.ViewUtils;

/** The app gives this screen only its close button (JstcCloseListener), so that is all it shows. */
public class JstcActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jstc);
        ViewUtils.setupBars(this);
        findViewById(R.id.jstc_close).setOnClickListener(new JstcCloseListener(this));
    }
}
