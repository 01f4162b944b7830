/*
 * Saves the bitmap shown in TpsmActivity's image view as a PNG under "/图片转素描/", named Image- plus
 * the time. On success it stores the path in activity.savedPath and has the media scanner index
 * the file. It then broadcasts, closes the loading dialog and shows a success dialog. If the save
 * fails, it only closes the loading dialog.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralverel.tool.TpsmActivity;

import java.text.SimpleDateFormat;

import app.net.AppUtils2;
import app.util.ViewUtils;

public class TpsmSaveRunnable implements Runnable {
	
	private final TpsmActivity activity;
	
	public TpsmSaveRunnable(final TpsmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		TpsmActivity activity = this.activity;
		// The cast requires the image view to hold a BitmapDrawable; any other drawable throws
		// ClassCastException.
		Bitmap b = ((BitmapDrawable)activity.imageView.getDrawable()).getBitmap();
		activity.savedPath = AppUtils2.saveBitmap(activity, b, "/图片转素描/", ViewUtils.appendDateAndSuffix(new SimpleDateFormat("HH-mm-ss"), ViewUtils.newBuilder("Image-"), ".png"));
		// A null path from saveBitmap means the save failed, so no scan is started.
		if (activity.savedPath != null) {
			MediaScannerConnection.scanFile(activity, new String[]{activity.savedPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
				@Override
				public void onScanCompleted(String path, Uri uri) {
					final Intent intent = ViewUtils.newIntent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
					activity.sendBroadcast(intent);
					AppUtils2.loadingDialog.dismiss();
					final j.y.a.g_2 b = j.y.a.g_2.a(activity);
					ViewUtils.showDialogMessage(ViewUtils.prepareDialog(b, "保存成功", "已保存到："), activity.savedPath, b, "#4CAF50");
				}
			});
		} else {
			AppUtils2.loadingDialog.dismiss();
		}
	}
}
