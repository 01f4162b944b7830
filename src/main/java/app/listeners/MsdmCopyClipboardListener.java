/*
 * Copies the activity's textDropdown content to the system clipboard when a view is tapped, then
 * shows a green confirmation alert.
 */
package app.listeners;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ralverel.tool.MsdmActivity;

import app.util.ViewUtils;

public final class MsdmCopyClipboardListener implements View.OnClickListener {
  public final MsdmActivity activity;

  @Override
  public final void onClick(View v) {
    // The value returned by copyToClipboard is cast to Activity for the alert, so that helper must
    // return the activity context.
    Object context = ViewUtils.copyToClipboard(activity.textDropdown, "clipboard", (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE), v);
    ViewUtils.showAlert((Activity) context, "", "\u5df2\u5c06\u5185\u5bb9\u590d\u5236\u5230\u526a\u5207\u677f", 0xFF4CAF50);
  }

  public MsdmCopyClipboardListener(MsdmActivity activity) {
    this.activity = activity;
  }
}
