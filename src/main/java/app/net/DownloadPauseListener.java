/*
 * Holds no state; onPause only shows a toast through CustomToask.
 */
package app.net;

import com.ralverel.tool.utils.CustomToask;

/** Says that the download sheet's download has paused. */
public final class DownloadPauseListener implements j.g.c {
    @Override
    public void onPause() {
        CustomToask.showToast("下载已暂停");
    }
}
