/*
 * Turns each progress value passed to a into a whole percent and shows it on the button label and
 * on a now-determinate progress bar. The activity argument is not stored.
 */
package app.listeners;

import android.widget.Button;
import android.widget.ProgressBar;

public class DownloadProgressUpdater implements j.g.d {
    public final Button button;
    public final ProgressBar progressBar;

    public DownloadProgressUpdater(com.ralverel.tool.MainActivity activity, Button button, ProgressBar progressBar) {
        this.button = button;
        this.progressBar = progressBar;
    }

    @Override
    public void a(j.g.g_2 progress) {
        // Share of the bytes received so far, in percent
        long progressPercent = progress.a_4 * 100L / progress.b;
        button.setText("下载中-" + progressPercent + "％");
        progressBar.setIndeterminate(false);
        progressBar.setProgress((int) progressPercent);
    }
}
