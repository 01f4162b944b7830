/*
 * Saves the bitmap shown in the activity's image view as a PNG and stores the returned path on the
 * activity. It then has the media scanner index the file, dismisses the shared loading dialog and
 * shows a success dialog with a green accent that includes the path. If saving returns null, it
 * only dismisses the loading dialog.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.net.AppUtils2;
import com.ralverel.tool.TpyjActivity;

import java.text.SimpleDateFormat;
import app.util.ViewUtils;

public class SaveRoundImageTask implements Runnable {
  public final TpyjActivity activity;

  @Override
  public void run() {
    // Throws ClassCastException unless the image view currently holds a BitmapDrawable.
    android.graphics.drawable.BitmapDrawable bit = ((android.graphics.drawable.BitmapDrawable)activity.imageView.getDrawable());
    StringBuilder builder = ViewUtils.newBuilder("Image-");
    String resultstr = AppUtils2.saveBitmap(activity, bit.getBitmap(), "/圆角图片生成/", ViewUtils.appendDateAndSuffix(new SimpleDateFormat("HH-mm-ss"), builder, ".png"));
    activity.savedPath = resultstr;
    if (activity.savedPath!=null) {
      // The completion callback supplies the file's content Uri, which is rebroadcast as a scan
      // request before any dialog is touched.
      MediaScannerConnection.scanFile(activity, new String[]{ activity.savedPath }, null, new MediaScannerConnection.OnScanCompletedListener() {
          @Override
          public void onScanCompleted(String scannedPath, Uri uri) {
            Intent scanIntent = ViewUtils.newIntent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            activity.sendBroadcast(scanIntent); 
            AppUtils2.loadingDialog.dismiss();
            {
              j.y.a.g_2 dialog = j.y.a.g_2.a(activity);
              ViewUtils.showDialogMessage(ViewUtils.prepareDialog(dialog, "保存成功", "已保存到："), activity.savedPath, dialog, "#4CAF50");
            }
          } });
    } else 
      AppUtils2.loadingDialog.dismiss();
  }
  
  public SaveRoundImageTask(TpyjActivity activity) {
    this.activity = activity;
  }
  
}
