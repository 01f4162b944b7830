/*
 * Background job that makes a grey copy of the activity's selectedImage and saves it as a PNG.
 * Then, on the UI thread, it shows the copy, closes the shared loading dialog and reports where
 * the file went. The activity's savedPath carries the save result to the UI step; when it is null,
 * nothing is scanned or announced.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.ralverel.tool.TphbActivity;
import com.ralverel.tool.utils.BitmapPixelUtil;
import com.ralverel.tool.utils.MediaScanner;

import java.text.SimpleDateFormat;

import app.net.AppUtils2;
import app.util.ViewUtils;
import pixel.filter.GrayscaleHandler;

/**
 * Turns TphbActivity's selected picture grey off the main thread, saves it under /图片转黑白/, has it scanned,
 * then shows it, closes the loading dialog and tells where it was saved.
 */
public class ImageConvertTask implements Runnable {
    public final TphbActivity activity;

    public ImageConvertTask(TphbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap source = activity.selectedImage;
        // One int for every pixel: a 1000 × 800 picture needs 800,000.
        int[] pixels = new int[source.getWidth() * source.getHeight()];
        Bitmap grey = BitmapPixelUtil.filter(source, new GrayscaleHandler(pixels, source.getWidth()), pixels, null);
        String name = ViewUtils.appendDateAndSuffix(new SimpleDateFormat("HH-mm-ss"), ViewUtils.newBuilder("Image-"), ".png");
        activity.savedPath = AppUtils2.saveBitmap(activity, grey, "/图片转黑白/", name);
        activity.runOnUiThread(() -> {
            // The grey image is shown and the dialog closed even when saving failed.
            activity.imageView.setImageBitmap(grey);
            AppUtils2.loadingDialog.dismiss();
            if (activity.savedPath != null) {
                new MediaScanner(activity).scanFile(activity.savedPath, "image/*");
                j.y.a.g_2 alert = j.y.a.g_2.a(activity);
                ViewUtils.showDialogMessage(ViewUtils.prepareDialog(alert, "保存成功", "已保存到："), activity.savedPath, alert, "#4CAF50");
            }
        });
    }
}
