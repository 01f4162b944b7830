/*
 * Gets the clipboard service from the clicked view's context. It then passes the activity's
 * output, the label "clipboard", the manager and the view to ViewUtils.copyToClipboard, and shows
 * the alert on whatever that call returns.
 */
package app.listeners;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.util.ViewUtils;

import com.ralverel.tool.SxbActivity;

import java.util.Objects;

/**
 * Copies the activity's output and then shows a confirmation.
 */
public final class CopyTextListener implements View.OnClickListener {
    public final SxbActivity activity;

    public CopyTextListener(SxbActivity sxbActivity) {
        this.activity = sxbActivity;
    }

    @Override
    public final void onClick(View view) {
        // Fails fast with a NullPointerException when no activity was given, before any clipboard
        // work.
        Objects.requireNonNull(this.activity);
        ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 0xFF4CAF50 is an opaque ARGB green, and the cast requires copyToClipboard's result to be
        // an Activity.
        ViewUtils.showAlert((Activity) ViewUtils.copyToClipboard(this.activity.output, "clipboard", clipboardManager, view), "复制成功", "已将内容复制到剪切板", 0xFF4CAF50);
    }
}
