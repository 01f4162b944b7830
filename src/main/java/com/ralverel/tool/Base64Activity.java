/*
 * Wires the Base64 screen: an input field with its layout, an output field, and three tappable
 * views, each handled by its own listener. Every listener is given the whole activity, not single
 * views, and works through its public fields. Those fields must therefore be assigned in onCreate
 * before any tap can reach a listener. The watcher added to the input is given inputLayout, which
 * ties edits in the field to that layout.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.listeners.Base64BackListener;
import app.listeners.Base64CopyListener;
import app.listeners.Base64DecodeClickListener;
import app.listeners.Base64EncodeClickListener;
import app.net.Base64ErrorClearWatcher;
import app.util.ViewUtils;

/**
 * Base64加解密: encodes the input's UTF-8 bytes to Base64 and decodes Base64 back to text; tapping the
 * result card copies it.
 */
public class Base64Activity extends AppCompatActivity {

    /**
     * Public so that the encode, decode and copy listeners, which receive only the activity, can
     * read and write these views.
     */
    public TextInputEditText inputField;
    public TextInputLayout inputLayout;
    public AutoCompleteTextView outputField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_base64, "Base64加解密", new Base64BackListener(this));

        inputField = findViewById(R.id.textInputEditText);
        inputLayout = findViewById(R.id.textInputLayout);
        outputField = findViewById(R.id.textview);
        inputField.addTextChangedListener(new Base64ErrorClearWatcher(inputLayout));
        findViewById(R.id.jia).setOnClickListener(new Base64EncodeClickListener(this));
        findViewById(R.id.jie).setOnClickListener(new Base64DecodeClickListener(this));
        findViewById(R.id.card1).setOnClickListener(new Base64CopyListener(this));
    }
}
