/*
 * Fetches one sticker and writes it to the activity's shareFilePath. Then, on the UI thread, it
 * closes the shared loading dialog and either shows a failure toast or opens a share chooser.
 * Whether the file exists is the only test of success.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ralverel.tool.BqbActivity;
import com.ralverel.tool.utils.CustomToask;

import java.io.File;

import app.net.AppUtils2;

/**
 * Off the main thread: downloads the sticker at position to the screen's shareFilePath, then back on
 * the main thread offers it to the apps that take a picture.
 */
public final class BqbShareRunnable implements Runnable {
    public final BqbActivity.BqbAdapter owner;
    public final int position;

    public BqbShareRunnable(BqbActivity.BqbAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        BqbActivity activity = owner.activity;
        // The row's "path" is appended to a fixed image host; fetchImage is called here, before
        // the hop to the UI thread.
        String image = BqbActivity.fetchImage(activity, "https://image.dbbqb.com/" + owner.items.get(position).get("path"));
        activity.saveImage(image, activity.shareFilePath);
        activity.runOnUiThread(() -> {
            AppUtils2.loadingDialog.dismiss();
            File file = new File(activity.shareFilePath);
            if (!file.exists()) {
                CustomToask.showToast("图片下载失败");
                return;
            }
            // The authority is the package name plus ".bqbshare"; getUriForFile throws
            // IllegalArgumentException unless a FileProvider with that authority covers the file.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".bqbshare", file);
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(send, "分享图片"));
        });
    }
}
