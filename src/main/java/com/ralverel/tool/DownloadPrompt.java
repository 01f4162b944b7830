package com.ralverel.tool;

import android.view.Window;
import android.webkit.DownloadListener;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks before each WebView download instead of starting it at once. It keeps the activity so later
 * handlers can reach dialogs and system services.
 */
public class DownloadPrompt implements DownloadListener {
    public final BrowserActivity activity;

    public DownloadPrompt(BrowserActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, final String contentDisposition, final String mimetype, long contentLength) {
        // The buttons get null listeners here. Their real handlers are attached in
        // DialogShowListener once the dialog is shown.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setPositiveButton("下载文件", null)
                .setNegativeButton("复制链接", null)
                .create();
        dialog.setTitle("下载");
        dialog.setMessage(url);
        dialog.setOnShowListener(
                new DialogShowListener(this, dialog, url, contentDisposition, mimetype));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }
}
