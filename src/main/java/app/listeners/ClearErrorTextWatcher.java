/*
 * Hides the error on one text input layout as soon as the user starts editing. The error stays off
 * until other code sets it again. Only beforeTextChanged does any work; the other two callbacks
 * are left empty.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.ZjdActivity;

public class ClearErrorTextWatcher implements TextWatcher {
    public final TextInputLayout layout;

    public ClearErrorTextWatcher(ZjdActivity activity, TextInputLayout layout) {
        // activity 参数未使用
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This runs before the new text is applied, so the error disappears on the first
        // keystroke.
        layout.setErrorEnabled(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 空实现
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 空实现
    }
}
