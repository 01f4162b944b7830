/*
 * Checks the input and key fields of Rc4Activity. When both are filled, it passes the UTF-8 bytes
 * of the input and the key text to AppHelpers.rc4 and shows the returned bytes as lowercase hex in
 * the output view. An empty input puts an error on the input layout, and the key is then not
 * checked. A filled input with an empty key puts an error on the key layout. Any exception during
 * the conversion ends the click with nothing shown.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.Rc4Activity;

public final class Rc4EncryptClickListener implements View.OnClickListener {
    public final Rc4Activity activity;

    public Rc4EncryptClickListener(Rc4Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Rc4Activity activity = this.activity;
        // Both error paths set this, so the single setErrorEnabled(true) at the end switches on
        // whichever layout failed. The success path returns early and never reaches that call.
        final TextInputLayout layoutToError;
        if (TextUtils.isEmpty(activity.inputText.getText().toString())) {
            activity.inputLayout.setError("请输入内容");
            layoutToError = activity.inputLayout;
        } else {
            if (!TextUtils.isEmpty(activity.keyText.getText().toString())) {
                try {
                    final AutoCompleteTextView resultView = activity.outputText;
                    String inputText = activity.inputText.getText().toString();
                    String keyText = activity.keyText.getText().toString();
                    String result = null;
                    if (inputText != null && keyText != null) {
                        // 使用RC4加密
                        byte[] encrypted = j.m.a.AppHelpers.rc4(inputText.getBytes("UTF-8"), keyText);
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < encrypted.length; i++) {
                            // Masking with 255 turns the signed byte into 0..255, e.g. -1 becomes
                            // 255, which is "ff". A value below 16 gets a leading zero, e.g. 10
                            // gives "a" and then "0a". Every byte therefore takes exactly two hex
                            // digits.
                            String hex = Integer.toHexString(encrypted[i] & 255);
                            if (hex.length() < 2) {
                                sb.append(0);
                            }
                            sb.append(hex);
                        }
                        result = sb.toString();
                    }
                    resultView.setText(result);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            activity.keyLayout.setError("请输入密钥");
            layoutToError = activity.keyLayout;
        }
        layoutToError.setErrorEnabled(true);
    }
}
