/*
 * Saves a HideImageThread's result bitmap as a PNG named after the current time, registers it with
 * the media scanner and reports the saved path in a dialog. The loading dialog is closed in both
 * cases: after the scan completes, or at once when saving returns no path.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.net.AppUtils2;
import app.util.ViewUtils;

import com.ralverel.tool.HideActivity;

import java.text.SimpleDateFormat;

public class SaveImageTask implements Runnable {
    public final Bitmap bitmap;
    public final HideImageThread owner;

    public SaveImageTask(HideImageThread thread, Bitmap bitmap) {
        this.owner = thread;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        HideActivity hideActivity = this.owner.activity;
        Bitmap bitmap2 = this.bitmap;
        StringBuilder builder = ViewUtils.newBuilder("Image-");
        // The name joins "Image-", the current time in HH-mm-ss and ".png".
        String fileName = ViewUtils.appendDateAndSuffix(new SimpleDateFormat("HH-mm-ss"), builder, ".png");
        String path = AppUtils2.saveBitmap(hideActivity, bitmap2, "/隐藏图制作/", fileName);
        // A null path skips the scan and the success dialog; only the loading dialog is closed.
        if (path != null) {
            MediaScannerConnection.scanFile(this.owner.activity, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String str, Uri uri) {
                    Intent intent = ViewUtils.newIntent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                    SaveImageTask.this.owner.activity.sendBroadcast(intent);
                    AppUtils2.loadingDialog.dismiss();
                    j.y.a.g_2 dialog = j.y.a.g_2.a(SaveImageTask.this.owner.activity);
                    ViewUtils.showDialogMessage(ViewUtils.prepareDialog(dialog, "保存成功", "已保存到："), path, dialog, "#4CAF50");
                }
            });
        } else {
            AppUtils2.loadingDialog.dismiss();
        }
    }
}
