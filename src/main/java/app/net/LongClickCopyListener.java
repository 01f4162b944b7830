/*
 * On a long press, copies texts[position] to the system clipboard and shows a confirmation alert.
 */
package app.net;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import app.util.ViewUtils;

public final class LongClickCopyListener implements View.OnLongClickListener {
    public final Context context;
    public final String[] texts;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        Context context = this.context;
        String[] texts = this.texts;
        int position = this.position;
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", texts[position]));
        // The alert uses the view's own context, which must be an Activity or the cast throws
        // ClassCastException; the clipboard goes through the stored context instead.
        Context viewContext = view.getContext();
        Activity activity = (Activity) viewContext;
        String title = "复制成功";
        String message = "已将内容复制到剪切板";
        // -11751600 is the signed int form of 0xFF4CAF50.
        int color = -11751600;
        ViewUtils.showAlert(activity, title, message, color);
        // Returning false leaves the long press unconsumed, so Android can still deliver a normal
        // click when the finger lifts.
        return false;
    }

    public LongClickCopyListener(Context context, String[] texts, int position) {
        this.context = context;
        this.texts = texts;
        this.position = position;
    }
}
