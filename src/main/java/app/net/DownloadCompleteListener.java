/*
 * Implements j.g.b with two callbacks that both hide the progress bar and dismiss the sheet before
 * showing a toast. a() also rebuilds the saved file's path from the app's external storage
 * directory, subDir and the name field. The name field is read when a() runs, so the path uses the
 * name shown at that moment.
 */
package app.net;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.ralverel.tool.utils.FileUtil;

/**
 * Ends the download sheet: closes it and says where the file went (and lets the media store know
 * of it), or that the download failed.
 */
public final class DownloadCompleteListener implements j.g.b {
    public final ProgressBar progressBar;
    public final BottomSheetDialog dialog;
    public final Context context;
    public final String subDir;
    public final TextInputEditText nameInput;

    public DownloadCompleteListener(ProgressBar progressBar, BottomSheetDialog dialog, Context context, String subDir,
                                    TextInputEditText nameInput) {
        this.progressBar = progressBar;
        this.dialog = dialog;
        this.context = context;
        this.subDir = subDir;
        this.nameInput = nameInput;
    }

    @Override
    public void a() {
        progressBar.setVisibility(View.GONE);
        dialog.dismiss();
        // No separator is added between the pieces, so each must end with one; e.g. storage dir
        // "/x/", subDir "Cover/" and name "a.png" give "/x/Cover/a.png".
        String path = FileUtil.getAppExternalStorageDir().concat(subDir).concat(String.valueOf(nameInput.getText()));
        // With null MIME types the scanner infers the type from the file extension; the null
        // callback means no scan result is awaited.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        Toast.makeText(context, "下载完成，已保存到：" + path, Toast.LENGTH_LONG).show();
    }

    @Override
    public void b(j.g.a error) {
        // The error argument is not read, so every failure gets the same short message.
        progressBar.setVisibility(View.GONE);
        dialog.dismiss();
        Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
    }
}
