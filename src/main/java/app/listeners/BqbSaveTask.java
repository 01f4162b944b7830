/*
 * Runnable that dismisses the shared loading dialog and asks the media scanner to scan the
 * activity's savedFilePath, passing a BqbScanCompletedListener that handles the result.
 */
package app.listeners;

import android.media.MediaScannerConnection;

import com.ralverel.tool.BqbActivity;

import java.util.Objects;

import app.net.AppUtils2;

public final class BqbSaveTask implements Runnable {
    public final BqbActivity.BqbAdapter holder;

    @Override
    public final void run() {
        // Fails at once if the task was built with a null adapter.
        Objects.requireNonNull(holder);
        AppUtils2.loadingDialog.dismiss();
        MediaScannerConnection.scanFile(holder.activity, new String[]{holder.activity.savedFilePath}, null, new BqbScanCompletedListener(holder));
    }

    public BqbSaveTask(BqbActivity.BqbAdapter imageSaver) {
        this.holder = imageSaver;
    }
}
