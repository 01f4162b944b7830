/*
 * Turns the digits typed into SxbActivity's input into superscript digits in the output view, or
 * flags the input layout with an error when the input is empty.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.SxbActivity;
import app.util.ViewUtils;

public final class SuperscriptClickListener implements View.OnClickListener {
	
	private final SxbActivity activity;
	
	public SuperscriptClickListener(final SxbActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		final SxbActivity activity = this.activity;
		if (ViewUtils.isEmpty(activity.input)) {
			activity.inputLayout.setError("请输入数字");
			activity.inputLayout.setErrorEnabled(true);
		} else {
			// Non-digit characters pass through unchanged, so "x2+10" becomes "x²+¹⁰".
			try {
				// Map every digit to its superscript form
				activity.output.setText(activity.input.getText().toString().replace("1", "¹").replace("2", "²").replace("3", "³").replace("4", "⁴").replace("5", "⁵").replace("6", "⁶").replace("7", "⁷").replace("8", "⁸").replace("9", "⁹").replace("0", "⁰"));
			} catch (final Exception ignored) {
			}
		}
	}
}
