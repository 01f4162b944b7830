/*
 * Turns off the error shown on a TextInputLayout as soon as its text starts to change. An error
 * message set by validation disappears on the next edit.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.MainActivity;

public class InputErrorClearWatcher implements TextWatcher {
    public final TextInputLayout layout;

    public InputErrorClearWatcher(MainActivity activity, TextInputLayout layout) {
        this.layout = layout;
    }

    /**
     * This runs before every change, including changes made through setText. To show an error
     * again, validation must call setErrorEnabled(true).
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 输入时关闭错误提示
        layout.setErrorEnabled(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 该方法不需要实现任何逻辑
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 该方法不需要实现任何逻辑
    }
}
