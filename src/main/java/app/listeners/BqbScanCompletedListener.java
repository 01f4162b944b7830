/*
 * Media-scan callback for a saved file: it broadcasts a scan intent for the URI the scanner
 * returned so the gallery refreshes, dismisses the shared loading dialog, then shows a green
 * success dialog naming the activity's savedFilePath.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralverel.tool.BqbActivity;

import java.util.Objects;

import app.net.AppUtils2;
import app.util.ViewUtils;

public final class BqbScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final BqbActivity.BqbAdapter owner;

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        BqbActivity.BqbAdapter imageSaver = owner;
        Objects.requireNonNull(imageSaver);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The URI is the one handed to this callback by the scanner, so the broadcast refers to
        // the file as indexed.
        intent.setData(uri);
        imageSaver.activity.sendBroadcast(intent); // 通知图库刷新
        AppUtils2.loadingDialog.dismiss();
        // The same builder is passed to both prepareDialog and showDialogMessage.
        j.y.a.g_2 builder = j.y.a.g_2.a(imageSaver.activity);
        // Reports the activity's savedFilePath as it is when the callback runs, not the path passed to
        // this callback.
        ViewUtils.showDialogMessage(ViewUtils.prepareDialog(builder, "保存成功", "已保存到："), imageSaver.activity.savedFilePath, builder, "#4CAF50");
    }

    public BqbScanCompletedListener(BqbActivity.BqbAdapter imageSaver) {
        owner = imageSaver;
    }
}
