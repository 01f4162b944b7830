/*
 * Runs once a hidden-image bitmap exists: starts a background save of it, then marks the
 * activity's result as ready and saveable.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.ralverel.tool.HideActivity;

public final class HideBitmapRunnable implements Runnable {
    public final HideImageThread task;
    public final Bitmap bitmap;

    public HideBitmapRunnable(HideImageThread task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        new Thread(new SaveImageTask(task, bitmap)).start();
        HideActivity activity = task.activity;
        // The flags are set right after the thread starts, without waiting for the save to finish.
        activity.resultReady = true;
        activity.saveEnabled = true;
    }
}
