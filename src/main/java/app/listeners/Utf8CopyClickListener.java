/*
 * Copy button for Utf8Activity: a click copies the activity's output text and confirms with an
 * alert, whose host is the value copyToClipboard returns, cast to Activity.
 */
package app.listeners;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ralverel.tool.Utf8Activity;
import app.util.ViewUtils;

public final class Utf8CopyClickListener implements View.OnClickListener {
	public final Utf8Activity activity;

	public Utf8CopyClickListener(Utf8Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ClipboardManager manager = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		// Copies from outputText using the clicked view's clipboard. The colour is opaque ARGB
		// 0xFF4CAF50.
		ViewUtils.showAlert((Activity) ViewUtils.copyToClipboard(activity.outputText, "clipboard", manager, view), "复制成功", "已将内容复制到剪切板", 0xFF4CAF50);
	}
}
