/*
 * Copies the activity's resultText to the clipboard through ViewUtils.copyToClipboard, then shows
 * an alert saying the content was copied to the clipboard.
 */
package app.listeners;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ralverel.tool.ChaiActivity;

import app.util.ViewUtils;

public final class ChaiCopyClickListener implements View.OnClickListener {
    public final ChaiActivity activity;

    public ChaiCopyClickListener(ChaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The manager comes from the clicked view's context, not from the stored activity.
        ClipboardManager clipboardManager = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The value copyText returns is cast to Activity and hosts the confirmation alert.
        ViewUtils.showAlert((Activity) ViewUtils.copyToClipboard(this.activity.resultText, "clipboard", clipboardManager, v), "复制成功", "已将内容复制到剪切板", 0xFF4CAF50);
    }
}
