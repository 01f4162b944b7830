/*
 * Puts one short video's direct link, entity.data.url, on the system clipboard as plain text, then
 * shows a green success alert.
 */
package app.listeners;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.util.ViewUtils;

import com.ralverel.tool.entity.ShortVideoEntity;

public final class CopyVideoUrlListener implements View.OnClickListener {
    public final ShortVideoEntity entity;

    public CopyVideoUrlListener(ShortVideoEntity entity) {
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        ((ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", this.entity.data.url));
        // The cast requires the view's context to be an Activity; a wrapped context throws
        // ClassCastException.
        ViewUtils.showAlert((Activity) view.getContext(), "复制成功", "已将视频直链复制到剪切板", 0xFF4CAF50);
    }
}
