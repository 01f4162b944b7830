/*
 * Each call to a() recomputes a whole percent from the progress object and writes it to both the
 * button label and the bar.
 */
package app.net;

import android.widget.Button;
import android.widget.ProgressBar;

/** Shows the download sheet's progress on its button and bar. */
public final class DownloadProgressListener implements j.g.d {
    public final Button button;
    public final ProgressBar progressBar;

    public DownloadProgressListener(Button button, ProgressBar progressBar) {
        this.button = button;
        this.progressBar = progressBar;
    }

    @Override
    public void a(j.g.g_2 progress) {
        // without a known size the bar keeps spinning
        if (progress.b <= 0) {
            return;
        }
        // Multiplying before dividing keeps integer division from cutting small shares to 0, and
        // the long product avoids int overflow; e.g. a_4 250 and b 1000 give 25.
        long percent = progress.a_4 * 100L / progress.b;
        button.setText("下载中-" + percent + "％");
        // The bar leaves its spinning mode on the first call with a positive b.
        progressBar.setIndeterminate(false);
        progressBar.setProgress((int) percent);
    }
}
