/*
 * Clears the error state of the given input layout just before any change to the watched text. The
 * user sees a validation message only until they start correcting the field; the other callbacks
 * are left empty.
 */
package app.net;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public class InputErrorResetWatcher implements TextWatcher {
    public final TextInputLayout layout;

    public InputErrorResetWatcher(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        layout.setErrorEnabled(false);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
