/*
 * Hides the layout's error as soon as its text starts to change, so a validation message stays
 * only until the next edit; the two later callbacks do nothing.
 */
package app.net;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public class Rc4ErrorClearWatcher implements TextWatcher {

    public final TextInputLayout inputLayout;

    public Rc4ErrorClearWatcher(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Called before each change, deletions included.
        inputLayout.setErrorEnabled(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
