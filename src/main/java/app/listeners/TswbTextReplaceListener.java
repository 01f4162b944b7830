/*
 * Converts the text typed into TswbActivity by the style chosen in textDropdown, and writes the
 * result to outputText. Empty input shows an error on inputLayout instead of converting. Each
 * style check is a separate if, not an else-if, so every check runs on each click and the last one
 * that matches decides the output.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.TswbActivity;

import app.util.ViewUtils;

public final class TswbTextReplaceListener implements View.OnClickListener {
  public final TswbActivity activity;

  @Override
  public final void onClick(View v) {
    TswbActivity activity = this.activity;
    // Empty input only flags the layout; outputText keeps whatever value it had before.
    if(ViewUtils.isEmpty(activity.textInput)){
      activity.inputLayout.setError("");
      activity.inputLayout.setErrorEnabled(true);
    }else {
      // Any exception from the conversions is caught and ignored, leaving outputText as it was
      // last set.
      try {
        if (activity.textDropdown.getText().toString().equals("")) {
          // Each branch works from the full input, not from an earlier branch's output, so the
          // results of several branches never stack.
          activity.outputText.setText(activity.textInput.getText().toString().replace("", ""));
        }
        if (activity.textDropdown.getText().toString().equals("")) {
          activity.outputText.setText(activity.textInput.getText().toString().replace("", ""));
        }
        if (activity.textDropdown.getText().toString().equals("")) {
          activity.outputText.setText("".concat(activity.textInput.getText().toString()));
        }
        if (activity.textDropdown.getText().toString().equals("")) {
          activity.outputText.setText(activity.textInput.getText().toString().replace("", ""));
        }
        if (activity.textDropdown.getText().toString().equals("")) {
          activity.outputText.setText(activity.textInput.getText().toString().replace("", ""));
        }
        if (activity.textDropdown.getText().toString().equals("")) {
          activity.outputText.setText(activity.textInput.getText().toString().replace("", ""));
        }
        if (activity.textDropdown.getText().toString().equals("")) {
          // This style inserts eight U+0336 characters as its replacement text.
          activity.outputText.setText(activity.textInput.getText().toString().replace("", "\u0336\u0336\u0336\u0336\u0336\u0336\u0336\u0336"));
        }
        if (activity.textDropdown.getText().toString().equals("")) {
          // Chained replace calls run left to right; the second then replaces ordinary spaces in
          // the first call's result.
          activity.outputText.setText(activity.textInput.getText().toString().replace("", "").replace(" ", ""));
        }
        if (activity.textDropdown.getText().toString().equals("")) {
          // This style inserts four U+0489 characters as its replacement text.
          activity.outputText.setText(activity.textInput.getText().toString().replace("", "\u0489\u0489\u0489\u0489"));
        }
        if (activity.textDropdown.getText().toString().equals("")) {
          activity.outputText.setText(activity.textInput.getText().toString().replace("", "").replace(" ", "").concat(""));
        }
      } catch (Exception e) {
      }
    }
  }

  public TswbTextReplaceListener(TswbActivity activity) {
    this.activity = activity;
  }
}
