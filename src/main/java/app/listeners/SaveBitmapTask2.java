package app.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.net.AppUtils2;

import java.text.SimpleDateFormat;
import app.util.ViewUtils;

/**
 * Saves the bitmap into the album folder and shows the saved path once the media scan finishes.
 */
public class SaveBitmapTask2 implements java.lang.Runnable {
  public final BitmapLoadCallback parent;
  public final android.graphics.Bitmap bitmap;

  @Override
  public void run() {
    // the activity is reached through the callback's enclosing instances
    StringBuilder builder = ViewUtils.newBuilder("Image-");
    String path = AppUtils2.saveBitmap(parent.listener.listener.holder.activity,
        bitmap, "/二次元工具箱/快手图集下载/", ViewUtils.appendDateAndSuffix(new SimpleDateFormat("HH-mm-ss"), builder, ".png"));
    // Both branches dismiss the loading dialog; a null path skips the scan and the success dialog.
    if (path!=null) {
      MediaScannerConnection.scanFile(parent.listener.listener.holder.activity, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
          @Override
          public void onScanCompleted(String scannedPath, Uri uri) {
            Intent scanIntent = ViewUtils.newIntent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
            parent.listener.listener.holder.activity.sendBroadcast(scanIntent);
            // Dismissal waits for the scan callback so the success dialog follows it.
            AppUtils2.loadingDialog.dismiss();
            {
              j.y.a.g_2 dialog = j.y.a.g_2.a(parent.listener.listener.holder.activity);
              ViewUtils.showDialogMessage(ViewUtils.prepareDialog(dialog, "保存成功", "已保存到："),path,dialog,"#4CAF50");
            }
          } });
    } else AppUtils2.loadingDialog.dismiss();
  }

  public SaveBitmapTask2(BitmapLoadCallback callback, android.graphics.Bitmap imgbmp) {
    this.parent = callback;
    this.bitmap = imgbmp;
  }
}
