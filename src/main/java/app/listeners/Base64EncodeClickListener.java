/*
 * Encodes the input field's text as UTF-8 bytes into Base64 and writes the result to the output
 * field. An empty input sets an error on the input layout and leaves the output as it was. Other
 * exceptions are swallowed without any message.
 */
package app.listeners;

import android.util.Base64;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.ralverel.tool.Base64Activity;

import java.io.UnsupportedEncodingException;

public final class Base64EncodeClickListener implements View.OnClickListener {
    public final Base64Activity activity;

    public Base64EncodeClickListener(Base64Activity activity) {
        this.activity = activity;
    }

    /**
     * Base64.DEFAULT wraps lines at 76 chars and ends with a newline, e.g. "abc"
     * gives "YWJj\n". An error set by an earlier empty tap stays shown.
     */
    public final void onClick(View view) {
        if (activity.inputField.getText().toString().isEmpty()) {
            activity.inputLayout.setError("请输入内容");
            activity.inputLayout.setErrorEnabled(true);
        } else {
            try {
                AutoCompleteTextView outputField = activity.outputField;
                String input = activity.inputField.getText().toString();
                String encoded;
                try {
                    // For example, "中" is three UTF-8 bytes and becomes "5Lit\n". If the charset
                    // lookup failed, the output would be set to an empty string.
                    encoded = Base64.encodeToString(input.getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    encoded = "";
                }
                outputField.setText(encoded);
            } catch (Exception ignored) {}
        }
    }
}
