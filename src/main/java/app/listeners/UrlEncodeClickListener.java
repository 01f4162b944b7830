/*
 * URL-encodes Utf8Activity's input as UTF-8 into the output view, or shows an error on the input
 * layout when the input is empty.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.Utf8Activity;

import java.net.URLEncoder;

import app.util.ViewUtils;

public final class UrlEncodeClickListener implements View.OnClickListener {
	
	private final Utf8Activity activity;
	
	public UrlEncodeClickListener(final Utf8Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		final Utf8Activity activity = this.activity;
		if (ViewUtils.isEmpty(activity.inputText)) {
			activity.inputLayout.setError("请输入内容");
			activity.inputLayout.setErrorEnabled(true);
		} else {
			try {
				// URLEncoder uses form encoding, so a space becomes "+" and "中" becomes
				// "%E4%B8%AD".
				activity.outputText.setText(URLEncoder.encode(activity.inputText.getText().toString(), "utf-8"));
			} catch (final Exception ignored) {
			}
		}
	}
}
