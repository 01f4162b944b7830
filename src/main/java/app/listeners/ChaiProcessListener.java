/*
 * Validates the activity's text input on click. An empty field gets an error on its input layout.
 * Otherwise the text's characters go to a CharSplitTask run on a new thread, whose reference is
 * kept in the activity's worker field.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.ChaiActivity;

import app.util.ViewUtils;

public final class ChaiProcessListener implements View.OnClickListener {
    public final ChaiActivity activity;

    public ChaiProcessListener(ChaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (ViewUtils.isEmpty(activity.textInput)) {
            activity.inputLayout.setError("请输入内容");
            activity.inputLayout.setErrorEnabled(true);
        } else {
            try {
                char[] array = activity.textInput.getText().toString().toCharArray();
                activity.worker = new Thread(new CharSplitTask(activity, array));
                activity.worker.start();
            } catch (Exception ignored) {
            }
        }
    }
}
