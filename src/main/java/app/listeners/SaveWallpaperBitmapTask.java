/*
 * Writes one wallpaper bitmap through AppUtils2.saveBitmap, asks the media scanner to index it
 * and, once the scan reports back, closes the shared loading dialog and shows the saved path in a
 * dialog. The activity is always reached through the holder's chain of outer references; besides
 * the two final fields no state is kept.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.text.SimpleDateFormat;

import app.net.AppUtils2;
import app.util.ViewUtils;
import j.y.a.g_2;

public class SaveWallpaperBitmapTask implements Runnable {

	public final WallpaperSaveTarget holder;
	public final Bitmap bitmap;

	public SaveWallpaperBitmapTask(WallpaperSaveTarget holder, Bitmap bitmap) {
		this.holder = holder;
		this.bitmap = bitmap;
	}

	@Override
    public void run() {
        String filename = ViewUtils.appendDateAndSuffix(new SimpleDateFormat(""), ViewUtils.newBuilder("Image-"), ".png");
        String savedPath = AppUtils2.saveBitmap(holder.outer.outer.holder.activity, bitmap, "", filename);
        // A null path means nothing was written (no bitmap, or the PNG could not be encoded or
        // opened), so no scan starts and only the loading dialog is closed.
        if (savedPath != null) {
            MediaScannerConnection.scanFile(holder.outer.outer.holder.activity, new String[]{
                    savedPath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = ViewUtils.newIntent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                            holder.outer.outer.holder.activity.sendBroadcast(mediaScanIntent);

                            AppUtils2.loadingDialog.dismiss();
                            g_2 messageDialog = g_2.a(holder.outer.outer.holder.activity);
                            ViewUtils.showDialogMessage(ViewUtils.prepareDialog(messageDialog, "", ""), savedPath, messageDialog, "");
                        }

                    });
        } else {
            AppUtils2.loadingDialog.dismiss();
        }
    }
    
}
