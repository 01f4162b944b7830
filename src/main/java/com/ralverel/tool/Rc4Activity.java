/*
 * Sets up the RC4 screen with text and key fields, an output field and three click targets. Each
 * input field has a watcher that clears its own layout's error once the text changes. The encrypt,
 * decrypt and copy listeners all receive this activity and work through its public fields.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.listeners.Rc4CopyClickListener;
import app.listeners.Rc4CryptClickListener;
import app.listeners.Rc4EncryptClickListener;
import app.listeners.RcBackClickListener;
import app.net.Rc4ErrorClearWatcher;
import app.util.ViewUtils;

/**
 * RC4加解密: encrypts the input under the key to lower-case hex, and decrypts such hex back to text;
 * tapping the result card copies it.
 */
public class Rc4Activity extends AppCompatActivity {

    /**
     * Public so that listeners holding only this activity can read the input and key fields.
     */
    public TextInputEditText inputText;
    public TextInputLayout inputLayout;
    public TextInputEditText keyText;
    public TextInputLayout keyLayout;
    public AutoCompleteTextView outputText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_rc4, "RC4加解密", new RcBackClickListener(this));

        inputText = findViewById(R.id.textInputEditText);
        inputLayout = findViewById(R.id.textInputLayout);
        keyText = findViewById(R.id.keyInputEditText);
        keyLayout = findViewById(R.id.keyInputLayout);
        outputText = findViewById(R.id.textview);
        // One watcher per layout, so typing in one field clears only that field's error.
        inputText.addTextChangedListener(new Rc4ErrorClearWatcher(inputLayout));
        keyText.addTextChangedListener(new Rc4ErrorClearWatcher(keyLayout));
        findViewById(R.id.jia).setOnClickListener(new Rc4EncryptClickListener(this));
        findViewById(R.id.jie).setOnClickListener(new Rc4CryptClickListener(this));
        findViewById(R.id.card1).setOnClickListener(new Rc4CopyClickListener(this));
    }
}
