/*
 * Saves the bitmap currently shown in BlurActivity's image view as a PNG, records the path on the
 * activity, and asks the media scanner to index the file. When scanning completes, it broadcasts a
 * scan intent, dismisses the shared loading dialog, and shows a message dialog with the saved
 * path. If saveBitmap returns null, it only dismisses the loading dialog.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralverel.tool.BlurActivity;

import java.text.SimpleDateFormat;

import app.net.AppUtils2;
import app.util.ViewUtils;
import j.y.a.g_2;

public class SaveBlurBitmapTask implements Runnable {
	
	public final BlurActivity activity;

	public SaveBlurBitmapTask(BlurActivity activity) {
		this.activity = activity;
	}

	@Override
    public void run() {
        // The image view must hold a BitmapDrawable; any other drawable makes this cast throw.
        Bitmap bitmap = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
        // The name is built from the Image- prefix, the output of the date format, and the .png
        // suffix.
        String filename = ViewUtils.appendDateAndSuffix(new SimpleDateFormat(""), ViewUtils.newBuilder("Image-"), ".png");
        // Stored on the activity so the scan callback, which runs later, reads the same path.
        activity.savedPath = AppUtils2.saveBitmap(activity, bitmap, "/\u6bdb\u73bb\u7483\u56fe\u7247\u751f\u6210/", filename);
        if (activity.savedPath != null) {
            MediaScannerConnection.scanFile(activity, new String[]{
                    activity.savedPath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            // The uri supplied by the scanner is forwarded in a scan broadcast
                            // once scanning has finished.
                            Intent mediaScanIntent = ViewUtils.newIntent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                            activity.sendBroadcast(mediaScanIntent);
                            AppUtils2.loadingDialog.dismiss();
                            g_2 messageDialog = g_2.a(activity);
                            ViewUtils.showDialogMessage(ViewUtils.prepareDialog(messageDialog, "", ""), activity.savedPath, messageDialog, "");
                        }

                    });
        } else {
            AppUtils2.loadingDialog.dismiss();
        }
    }
    
}
