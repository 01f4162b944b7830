package app.listeners;

import android.media.MediaScannerConnection;

import com.ralverel.tool.BqbActivity;

import java.util.Objects;

import app.net.AppUtils2;

public final class BqbSaveTask implements Runnable {
    public final BqbActivity.ImageSaver holder;

    @Override
    public final void run() {
        BqbActivity.ImageSaver holder = this.holder;
        Objects.requireNonNull(holder);
        // Progress is dismissed before the scan starts. The success dialog comes later from the
        // scan-completed listener.
        AppUtils2.loadingDialog.dismiss();
        MediaScannerConnection.scanFile(holder.activity, new String[]{holder.activity.imagePath}, null, new BqbScanCompletedListener(holder));
    }

    public BqbSaveTask(BqbActivity.ImageSaver imageSaver) {
        this.holder = imageSaver;
    }
}
