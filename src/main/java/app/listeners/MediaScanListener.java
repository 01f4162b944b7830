/*
 * Completes an image save once the media scanner has indexed the file: it broadcasts a scan intent
 * for the returned Uri, closes the shared loading dialog and shows a success dialog.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralverel.tool.DayNewsActivity;

import app.net.AppUtils2;
import app.util.ViewUtils;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
	
	private final DayNewsActivity.NewsAdapter holder;
	private final String path;
	
	public MediaScanListener(final DayNewsActivity.NewsAdapter holder, final String path) {
		this.holder = holder;
		this.path = path;
	}
	
	@Override
	public void onScanCompleted(final String path, final Uri uri) {
		final Intent intent = ViewUtils.newIntent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
		holder.activity.sendBroadcast(intent);
		AppUtils2.loadingDialog.dismiss();
		final j.y.a.g_2 b = j.y.a.g_2.a(holder.activity);
		// The message shows the path given to the constructor, not the path argument passed in by
		// the scanner.
		ViewUtils.showDialogMessage(ViewUtils.prepareDialog(b, "保存成功", "已保存到："), this.path, b, "#4CAF50");
	}
}
