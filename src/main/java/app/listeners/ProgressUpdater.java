/*
 * Runnable that sets the host activity's progress bar from a fraction. The value is scaled by 100
 * and truncated by the int cast, so 0.375 becomes 37.
 */
package app.listeners;

import com.anime.toolbox.R;

public final class ProgressUpdater implements Runnable {
    public final HideImageThread host;
    public final float progress;

    @Override
    public final void run() {
        HideImageThread current = host;
        float progress2 = progress;
        ((androidx.core.widget.ContentLoadingProgressBar)current.activity.findViewById(R.id.progress_bar)).setProgress((int)(progress2 * 100.0f));
    }

    public ProgressUpdater(HideImageThread host, float f) {
        this.host = host;
        this.progress = f;
    }
}
