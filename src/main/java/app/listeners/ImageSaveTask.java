/*
 * Saves a bitmap as a PNG under "/头像大全/" through AppUtils2.saveBitmap, then asks the media scanner
 * to index the saved path. When the scan completes, it broadcasts a scan intent for the returned
 * uri, dismisses the shared loading dialog and shows a green alert with the path. If saving
 * returns null, the dialog is only dismissed and no message is shown.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.net.AppUtils2;
import com.ralverel.tool.TxxqActivity;
import j.y.a.g_2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 保存图片的任务类
 */
public class ImageSaveTask implements Runnable {
    /**
     * Only okListener.listener.holder.activity is read from the callback; the same activity hosts the save,
     * the scan and the result message.
     */
    public final SaveImageCallback outer;
    public final Bitmap bitmap;

    public ImageSaveTask(SaveImageCallback outer, Bitmap bitmap) {
        this.outer = outer;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        TxxqActivity saveImageActivity = outer.okListener.listener.holder.activity;
        //生成新的文件名
        String imageFileName = "Image-" + new SimpleDateFormat("HH-mm-ss").format(new Date());
        //添加后缀
        imageFileName = imageFileName + ".png";
        final String path = AppUtils2.saveBitmap(saveImageActivity, bitmap, "/头像大全/", imageFileName);
        if (path != null) {
            MediaScannerConnection.scanFile(outer.okListener.listener.holder.activity, new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String filePath, Uri uri) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            outer.okListener.listener.holder.activity.sendBroadcast(mediaScanIntent);
                            // The dismiss and the alert run only in the scan callback, so the
                            // loading dialog stays up until scanning finishes.
                            AppUtils2.loadingDialog.dismiss();
                            g_2 alert = g_2.a(outer.okListener.listener.holder.activity);
                            alert.d("保存成功");
                            alert.c("已保存到：" + path);
                            alert.b(Color.parseColor("#4CAF50"));
                            alert.e();
                        }
                    });
        }else {
            AppUtils2.loadingDialog.dismiss();
        }
    }
}
