/*
 * Compresses the picked image in TpysActivity to JPEG, using the SeekBar quality and the bitmap's
 * own size as limits. It writes the file under the app's external storage folder, then shows the
 * result and its size. It also shows a success dialog with the path and runs a media scan of that
 * folder.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.ralverel.tool.TpysActivity;
import com.ralverel.tool.utils.FileUtil;
import com.ralverel.tool.utils.MediaScanner;

import app.util.ViewUtils;

/** 图片压缩按钮点击监听器 */
public final class TpysCompressListener implements View.OnClickListener {
    public final TpysActivity activity;

    public TpysCompressListener(TpysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Needs selectedBitmap, and sourceFile is also read below. Any exception in the try block
        // ends it with a failure message in place of the success dialog.
        if (activity.selectedBitmap == null) {

            j.y.a.g_2 messageDialog = j.y.a.g_2.a(activity);
            messageDialog.d("温馨提示");
            messageDialog.c("请先选择图片");
            messageDialog.b(Color.parseColor("#F44336"));
            messageDialog.e();
        } else {
            try {
                String name = activity.sourceFile.getName();
                // The Compressor is configured field by field before compress(sourceFile) is
                // called.
                TpysActivity.Compressor builder = new TpysActivity.Compressor(activity, null);
                // The limits come from the selected bitmap itself, so a 1920x1080 bitmap sets
                // maxWidth 1920 and maxHeight 1080.
                builder.maxWidth = activity.selectedBitmap.getWidth();
                builder.maxHeight = activity.selectedBitmap.getHeight();
                // getProgress gives the SeekBar position, which is used as the JPEG quality. Its
                // range depends on the SeekBar's max.
                builder.quality = activity.qualitySeekBar.getProgress();
                builder.compressFormat = Bitmap.CompressFormat.JPEG;
                // The output keeps the source file name, so compressing the same file again
                // targets the same name in the folder.
                builder.fileName = name;
                String str = FileUtil.getAppExternalStorageDir().concat("/二次元工具箱/图片压缩/");
                builder.destinationPath = str;
                // compressedFile is kept on the activity, and the preview is decoded back from
                // disk so it shows the compressed result rather than selectedBitmap.
                activity.compressedFile = builder.compress(activity.sourceFile);
                activity.previewImage.setImageBitmap(BitmapFactory.decodeFile(activity.compressedFile.getAbsolutePath()));
                activity.sizeText.setText(String.format("Size : %s", activity.formatSize(activity.compressedFile.length())));

                j.y.a.g_2 messageDialog = j.y.a.g_2.a(activity);
                messageDialog.d("压缩成功");
                String str2 = FileUtil.getAppExternalStorageDir().concat("/二次元工具箱/图片压缩/");
                messageDialog.c("已保存到：" + str2 + name);
                messageDialog.b(Color.parseColor("#4CAF50"));
                messageDialog.e();
                // The MediaScanner is created on first use and reused on later taps. The scan
                // targets the folder path with an image MIME pattern.
                if (activity.mediaScanner == null) {
                    activity.mediaScanner = new MediaScanner(activity);
                }
                activity.mediaScanner.scanFile(FileUtil.getAppExternalStorageDir().concat("/二次元工具箱/图片压缩/"), "image/*");
            } catch (Exception e) {
                ViewUtils.showAlert(activity, "温馨提示", "压缩失败", Color.parseColor("#F44336"));
            }
        }
    }
}
