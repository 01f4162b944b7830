/*
 * Saves a bitmap as a PNG under a fixed folder, asks the media scanner to index the file, and then
 * shows the saved path in a dialog. It runs as a Runnable, and the shared AppUtils2.loadingDialog
 * is dismissed on both the success path and the failure path.
 */
package app.net;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.text.SimpleDateFormat;

import app.util.ViewUtils;
import j.y.a.g_2;

public class SaveBitmapTask implements Runnable {

    public final SaveParent parent;
    public final Bitmap bitmap;

    public SaveBitmapTask(SaveParent parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        Activity activity = parent.activity;

        // The file name starts with Image- and is completed with an HH-mm-ss time pattern and a
        // .png suffix.
        StringBuilder fileName = ViewUtils.newBuilder("Image-");
        String path = AppUtils2.saveBitmap(
                activity,
                bitmap,
                "/BiliBili封面提取/",
                ViewUtils.appendDateAndSuffix(new SimpleDateFormat("HH-mm-ss"), fileName, ".png")
        );

        // A null path means no file was produced. In that case only the loading dialog is closed
        // and nothing is reported.
        if (path != null) {
            MediaScannerConnection.scanFile(parent.activity, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String scannedPath, Uri uri) {
                    // The uri the scan hands back is broadcast again as a scan-file request.
                    Intent mediaScanIntent = ViewUtils.newIntent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    parent.activity.sendBroadcast(mediaScanIntent);
                    // The loading dialog stays up until the scan finishes, and only then is the
                    // success dialog shown.
                    AppUtils2.loadingDialog.dismiss();

                    g_2 dialog = g_2.a(parent.activity);
                    ViewUtils.showDialogMessage(ViewUtils.prepareDialog(dialog, "保存成功", "已保存到："), path, dialog, "#4CAF50");
                }
            });
        } else {
            AppUtils2.loadingDialog.dismiss();
        }
    }
}
