/*
 * Copies the text in the activity's outputText, read at click time, to the clipboard under the
 * label "clipboard". It then shows a success message on the clicked view's activity.
 */
package app.listeners;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ralverel.tool.MnywActivity;

import java.util.Objects;

public final class MnywCopyClickListener implements View.OnClickListener {
    public final MnywActivity activity;

    public MnywCopyClickListener(MnywActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Throws NullPointerException before anything is copied if the listener was built with
        // null.
        Objects.requireNonNull(activity);
        // The service and the message both come from the clicked view's context. That view must
        // belong to an Activity, or the cast for the message throws.
        ClipboardManager copy = (ClipboardManager) it.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 复制内容到剪贴板并提示
        copy.setPrimaryClip(ClipData.newPlainText("clipboard", activity.outputText.getText().toString()));
        j.y.a.g_2 message = j.y.a.g_2.a((Activity) it.getContext());
        message.d("复制成功");
        message.c("已将内容复制到剪切板");
        message.b(0xff4caf50);
        message.e();
    }
}
