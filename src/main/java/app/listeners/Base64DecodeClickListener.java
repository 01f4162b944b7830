/*
 * Decodes the Base64 text typed into the activity's input field and shows the bytes as UTF-8 text
 * in the output field. An empty input only flags an error on the input layout. Any exception while
 * decoding or displaying is reported in a red alert instead.
 */
package app.listeners;

import android.util.Base64;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.ralverel.tool.Base64Activity;

import app.util.ViewUtils;

import java.io.UnsupportedEncodingException;

public final class Base64DecodeClickListener implements View.OnClickListener {
    public final Base64Activity activity;

    public Base64DecodeClickListener(Base64Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // This method never clears the error it sets, so it stays visible after a later successful
        // decode.
        if (activity.inputField.getText().toString().isEmpty()) {
            activity.inputLayout.setError("请输入内容");
            activity.inputLayout.setErrorEnabled(true);
        } else {
            try {
                AutoCompleteTextView outputField = activity.outputField;
                String input = activity.inputField.getText().toString();
                // Malformed input throws IllegalArgumentException, which
                // the outer catch reports, leaving the output unchanged.
                byte[] decoded = Base64.decode(input, Base64.DEFAULT);
                String text;
                try {
                    // Java requires every platform to support UTF-8, so the empty-text fallback
                    // below is not expected to run.
                    text = new String(decoded, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    text = "";
                }
                outputField.setText(text);
            } catch (Exception e) {
                ViewUtils.showAlert(activity, "转换失败", "请检查输入的内容", 0xFFF44336);
            }
        }
    }
}
