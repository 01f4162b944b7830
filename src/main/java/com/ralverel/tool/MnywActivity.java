/*
 * Shows a converter screen: EnglishConvertListener turns the typed text into small-capital letters
 * in the output view, and a tap on the result card copies it. Every listener receives this
 * activity and works through its public input, layout and output fields. A watcher removes the
 * input's error once the user edits the text.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.listeners.MnywCopyClickListener;
import app.listeners.EnglishConvertListener;
import app.listeners.MnywBackClickListener;
import app.net.InputErrorRemoveWatcher;
import app.util.ViewUtils;

/**
 * 迷你英文生成: writes English letters as small capitals; tapping the result card copies it.
 */
public class MnywActivity extends AppCompatActivity {

    public TextInputEditText inputText;
    public TextInputLayout inputLayout;
    public TextView outputText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar's arrow runs MnywBackClickListener, not the default back press.
        ViewUtils.setupToolScreen(this, R.layout.activity_mnyw, "迷你英文生成", new MnywBackClickListener(this));

        inputText = findViewById(R.id.textInputEditText);
        inputLayout = findViewById(R.id.textInputLayout);
        outputText = findViewById(R.id.textview);
        inputText.addTextChangedListener(new InputErrorRemoveWatcher(inputLayout));
        findViewById(R.id.jia).setOnClickListener(new EnglishConvertListener(this));
        findViewById(R.id.card1).setOnClickListener(new MnywCopyClickListener(this));
    }
}
