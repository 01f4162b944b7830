package app.listeners;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.ralverel.tool.Rc4Activity;

import java.util.Objects;
import app.util.ViewUtils;

public final class Rc4CopyClickListener implements View.OnClickListener {
    public final Rc4Activity activity;

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(activity);
        ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The result of copyToClipboard is cast to Activity, so it must return one. The message tells the user
        // the content was copied.
        ViewUtils.showAlert((Activity) ViewUtils.copyToClipboard(activity.outputText, Context.CLIPBOARD_SERVICE, clipboard, v), "复制成功", "已将内容复制到剪切板", Color.parseColor("#4CAF50"));
    }

    public Rc4CopyClickListener(Rc4Activity rc4Activity) {
        this.activity = rc4Activity;
    }
}
