/*
 * Handles the edit dialog's confirm click. Empty input shows an error and keeps the dialog open;
 * otherwise the dialog closes and the text goes to the activity.
 */
package com.ralverel.tool;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final DialogShowListener listener;

    public ConfirmClickListener(DialogShowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The error stays until the next edit, which clears it in the opener's text watcher.
        if (listener.text.getText().toString().isEmpty()) {
            listener.layout.setError("请输入文字内容");
            listener.layout.setErrorEnabled(true);
        } else {
            listener.dialog.dismiss();
            listener.opener.activity.text = listener.text.getText().toString();
            listener.opener.activity.contentText.setText(listener.text.getText().toString()); //Set the text to show the new one
        }
    }
}
