/*
 * Wires the input, dropdown, button and result card. Each listener gets the whole activity and can
 * reach textInput, textDropdown and outputText through the public fields. jia runs
 * TswbTextReplaceListener, card1 copies, and back goes to TswbBackPressListener.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.listeners.TswbBackPressListener;
import app.listeners.TswbCopyClipboardListener;
import app.listeners.TswbTextReplaceListener;
import app.net.InputErrorResetWatcher;
import app.util.ViewUtils;

/**
 * 特殊文本生成: rewrites the input in the style chosen in textDropdown; tapping the result card copies
 * it. The style names are blank, so the dropdown offers none.
 */
public class TswbActivity extends AppCompatActivity {

    public TextInputEditText textInput;
    public TextInputLayout inputLayout;
    public AutoCompleteTextView textDropdown;
    /**
     * A plain TextView here, where Utf8Activity uses an AutoCompleteTextView for its result.
     */
    public TextView outputText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_tswb, "特殊文本生成", new TswbBackPressListener(this));

        textInput = findViewById(R.id.textInputEditText);
        inputLayout = findViewById(R.id.textInputLayout);
        textDropdown = findViewById(R.id.dropdown);
        outputText = findViewById(R.id.textview);
        // The watcher is given the layout, not the text field.
        textInput.addTextChangedListener(new InputErrorResetWatcher(inputLayout));
        findViewById(R.id.jia).setOnClickListener(new TswbTextReplaceListener(this));
        findViewById(R.id.card1).setOnClickListener(new TswbCopyClipboardListener(this));
    }
}
