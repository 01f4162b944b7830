/*
 * Runnable that saves a bitmap through AppUtils2.saveBitmap into "/网页图片提取/", with a file name
 * built from "Image-", an HH-mm-ss time formatter and ".png". On a non-null path it has the media
 * scanner index the file, broadcasts a gallery refresh for the returned URI, dismisses the loading
 * dialog and shows the saved path; on a null path it only dismisses the loading dialog.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.ralverel.tool.WytpActivity;

import java.text.SimpleDateFormat;

import app.net.AppUtils2;
import app.util.ViewUtils;

public class SaveWebImageTask implements Runnable {
    public final WytpImageTarget owner;
    public final Bitmap bitmap;

    @Override
    public void run() {
        WytpActivity activity = owner.listener.options.owner.activity;
        Bitmap mBitmap = bitmap;
        String fileName = ViewUtils.appendDateAndSuffix(new SimpleDateFormat("HH-mm-ss"), ViewUtils.newBuilder("Image-"), ".png");
        final String path = AppUtils2.saveBitmap(activity, mBitmap, "/网页图片提取/"
                , fileName
        );
        if (path != null) {
            // 告诉媒体库更新图片
            MediaScannerConnection.scanFile(owner.listener.options.owner.activity, new String[]{path}, null, (path1, uri) -> {
                // 通知图库刷新
                Intent mediaScanIntent = ViewUtils.newIntent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                owner.listener.options.owner.activity.sendBroadcast(mediaScanIntent);// 发送广播
                AppUtils2.loadingDialog.dismiss();
                j.y.a.g_2 builder = j.y.a.g_2.a(owner.listener.options.owner.activity);
                // The message shows the path returned by saveBitmap, not the path the scanner
                // passes to this callback.
                ViewUtils.showDialogMessage(ViewUtils.prepareDialog(builder, "保存成功", "已保存到："), path, builder,"#4CAF50");
            });
        } else {
            AppUtils2.loadingDialog.dismiss();
        }
    }

    public SaveWebImageTask(WytpImageTarget owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }
}
