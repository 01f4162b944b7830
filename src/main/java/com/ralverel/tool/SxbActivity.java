/*
 * Shows an input field, a convert button and a result card. Each listener gets the whole activity
 * and works through its public input, inputLayout and output fields, so the ids looked up here
 * must match activity_sxb.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.listeners.CopyTextListener;
import app.listeners.SuperscriptClickListener;
import app.listeners.SxbBackClickListener;
import app.net.InputErrorFadeWatcher;
import app.util.ViewUtils;

/**
 * 数字转上下标: writes the input's digits as superscripts; tapping the result card copies it.
 */
public class SxbActivity extends AppCompatActivity {

    public TextInputEditText input;
    public TextInputLayout inputLayout;
    public TextView output;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back arrow goes to SxbBackClickListener, not to plain onBackPressed.
        ViewUtils.setupToolScreen(this, R.layout.activity_sxb, "数字转上下标", new SxbBackClickListener(this));

        input = findViewById(R.id.textInputEditText);
        inputLayout = findViewById(R.id.textInputLayout);
        output = findViewById(R.id.textview);
        input.addTextChangedListener(new InputErrorFadeWatcher(inputLayout));
        findViewById(R.id.jia).setOnClickListener(new SuperscriptClickListener(this));
        // The button that writes the result is jia, and the copy listener sits on card1, not on
        // the output text view itself.
        findViewById(R.id.card1).setOnClickListener(new CopyTextListener(this));
    }
}
