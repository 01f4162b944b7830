/*
 * Wires an input, two buttons and a result card to listeners that each get the whole activity and
 * work through its public fields. jia encodes, jie decodes, card1 copies, and back goes to
 * Utf8BackClickListener.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.listeners.Utf8BackClickListener;
import app.listeners.Utf8CopyClickListener;
import app.listeners.UrlDecodeClickListener;
import app.listeners.UrlEncodeClickListener;
import app.net.Utf8ErrorClearWatcher;
import app.util.ViewUtils;

/**
 * UTF-8转码: percent-encodes the input as UTF-8 (URLEncoder) and decodes it back; tapping the result
 * card copies it.
 */
public class Utf8Activity extends AppCompatActivity {

    public TextInputEditText inputText;
    public TextInputLayout inputLayout;
    /**
     * The result view is an AutoCompleteTextView, which listeners can write to as to any TextView.
     */
    public AutoCompleteTextView outputText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_utf8, "UTF-8转码", new Utf8BackClickListener(this));

        inputText = findViewById(R.id.textInputEditText);
        inputLayout = findViewById(R.id.textInputLayout);
        outputText = findViewById(R.id.textview);
        // The watcher is given the layout, not the text field.
        inputText.addTextChangedListener(new Utf8ErrorClearWatcher(inputLayout));
        findViewById(R.id.jia).setOnClickListener(new UrlEncodeClickListener(this));
        findViewById(R.id.jie).setOnClickListener(new UrlDecodeClickListener(this));
        findViewById(R.id.card1).setOnClickListener(new Utf8CopyClickListener(this));
    }
}
