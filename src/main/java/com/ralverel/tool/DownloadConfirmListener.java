package com.ralverel.tool;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.URLUtil;

import app.util.ViewUtils;

/**
 * Queues the file with the system DownloadManager into the public Downloads folder.
 */
public class DownloadConfirmListener implements View.OnClickListener {
    public final DialogShowListener listener;

    public DownloadConfirmListener(DialogShowListener showListener){
        this.listener = showListener;
    }

    @Override
    public void onClick(View view) {
        try{
            listener.dialog.dismiss();
            // DownloadManager.Request rejects URIs that are not HTTP or HTTPS. Such a failure
            // lands in the catch below, which shows it.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(listener.url));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setAllowedOverMetered(true);
            request.setVisibleInDownloadsUi(true);
            request.setAllowedOverRoaming(true);
            // For example, ".../files/report.pdf" with no Content-Disposition gives "report.pdf".
            String fileName = URLUtil.guessFileName(listener.url, listener.contentDisposition, listener.mimetype);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager manager = (DownloadManager) listener.prompt.activity.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
        }
        catch (Exception e){
            listener.dialog.dismiss();
            ViewUtils.showAlert(listener.prompt.activity, "下载失败", "无法下载该链接", 0xFFF44336);
        }
    }
}
