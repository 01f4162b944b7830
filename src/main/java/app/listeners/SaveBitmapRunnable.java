/*
 * Background task that saves the bitmap shown in LowActivity's image view as a PNG named from the
 * time of day. When a path comes back, it asks the media scanner to index the file, then dismisses
 * the shared loading dialog and shows the saved path. The path is stored on the activity so the
 * scan callback can read it later.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralverel.tool.LowActivity;

import java.text.SimpleDateFormat;

import app.net.AppUtils2;
import app.util.ViewUtils;

public class SaveBitmapRunnable implements Runnable {
    public final LowActivity activity;

    public SaveBitmapRunnable(LowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The image view must hold a BitmapDrawable, or this cast throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) this.activity.imageView.getDrawable()).getBitmap();
        StringBuilder sb = ViewUtils.newBuilder("Image-");
        // The file name joins the "Image-" prefix, the time in HH-mm-ss form and ".png", inside
        // the given subfolder.
        this.activity.savedPath = AppUtils2.saveBitmap(this.activity, bitmap, "/LowPoly图片生成/",
                ViewUtils.appendDateAndSuffix(new SimpleDateFormat("HH-mm-ss"), sb, ".png"));
        LowActivity lowActivity = this.activity;
        if (lowActivity.savedPath != null) {
            MediaScannerConnection.scanFile(lowActivity, new String[]{lowActivity.savedPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String str, Uri uri) {
                    // Once the scan completes, a scan broadcast is sent for the returned uri. Only
                    // then is the loading dialog dismissed and the success message with the path
                    // shown.
                    Intent intent2 = ViewUtils.newIntent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    SaveBitmapRunnable.this.activity.sendBroadcast(intent2);
                    AppUtils2.loadingDialog.dismiss();
                    j.y.a.g_2 alert = j.y.a.g_2.a(SaveBitmapRunnable.this.activity);
                    ViewUtils.showDialogMessage(ViewUtils.prepareDialog(alert, "保存成功", "已保存到："),
                            SaveBitmapRunnable.this.activity.savedPath, alert, "#4CAF50");
                }
            });
            // Returning here leaves the dismissal to the scan callback, so the loading dialog
            // stays up until indexing finishes.
            return;
        }
        // With a null path the loading dialog is still dismissed, but no message is shown.
        AppUtils2.loadingDialog.dismiss();
    }
}
