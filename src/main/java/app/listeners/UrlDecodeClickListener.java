/*
 * Percent-decodes the input text as UTF-8 and shows the result in the output field. Empty input
 * shows an error on the input layout instead.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.Utf8Activity;

import java.net.URLDecoder;
import app.util.ViewUtils;

public final class UrlDecodeClickListener implements View.OnClickListener {
	public final Utf8Activity activity;

	public UrlDecodeClickListener(Utf8Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (ViewUtils.isEmpty(activity.inputText)) {
			activity.inputLayout.setError("请输入内容");
			activity.inputLayout.setErrorEnabled(true);
		} else {
			try {
				// URLDecoder turns "+" into a space, so "a%20b+c" gives "a b c". A malformed
				// escape throws, and the output is left unchanged.
				activity.outputText.setText(URLDecoder.decode(activity.inputText.getText().toString(), "utf-8"));
			} catch (Exception e) {
				// 忽略异常
			}
		}
	}
}
