package com.ralverel.tool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import j.y.a.g_2;

/**
 * Copies the download URL to the clipboard instead of downloading it.
 */
public class CopyLinkListener implements View.OnClickListener {
    public final DialogShowListener listener;

    public CopyLinkListener(DialogShowListener showListener){
        this.listener = showListener;
    }

    @Override
    public void onClick(View view) {
        listener.dialog.dismiss();
        ClipboardManager cmb = (ClipboardManager) listener.prompt.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("clipboard", listener.url));
        // These are the same calls and texts as the copy item in BrowserActivity's menu.
        g_2 g = g_2.a(listener.prompt.activity);
        g.d("复制成功");
        g.c("链接已成功复制到剪切板");
        g.b(Color.parseColor("#4CAF50"));
        g.e();
    }
}
