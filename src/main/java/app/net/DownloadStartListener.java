/*
 * Holds no state; a() only shows a toast through CustomToask.
 */
package app.net;

import com.ralverel.tool.utils.CustomToask;

/** Says that the download sheet's download has begun. */
public final class DownloadStartListener implements j.g.e_2 {
    @Override
    public void a() {
        CustomToask.showToast("开始下载");
    }
}
