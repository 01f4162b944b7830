/*
 * Forwards pixel-processing progress from a worker thread to the UI thread, where ProgressUpdater
 * applies the fraction for the HideImageThread's activity.
 */
package app.listeners;

import com.ralverel.tool.utils.BitmapPixelUtil;

public final class BitmapProgressListener implements BitmapPixelUtil.OnProgressUpdateListener {
    public final HideImageThread task;

    public BitmapProgressListener(HideImageThread task) {
        this.task = task;
    }

    @Override
    public final void onUpdate(float f) {
        task.activity.runOnUiThread(new ProgressUpdater(task, f));
    }
}
