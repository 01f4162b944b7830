/*
 * Copies the activity's output field to the system clipboard under the label "clipboard", then
 * shows a green confirmation alert.
 */
package app.listeners;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ralverel.tool.Base64Activity;
import app.util.ViewUtils;

public final class Base64CopyListener implements View.OnClickListener {
    public final Base64Activity activity;

    public Base64CopyListener(Base64Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The helper's return value is cast to Activity and hosts the alert, so copyToClipboard
        // must return an Activity or the cast throws ClassCastException.
        ViewUtils.showAlert((Activity) ViewUtils.copyToClipboard(activity.outputField, "clipboard", clipboard, view), "\u590d\u5236\u6210\u529f",
                "\u5df2\u5c06\u5185\u5bb9\u590d\u5236\u5230\u526a\u5207\u677f", 0xFF4CAF50);
    }
}
