package app.sniff;

import android.view.View;

import java.util.List;

/**
 * @see SniffCallback
 */
public interface SniffListener {
    /**
     * @param url            网页地址
     * @see #onSniffedList(View, String, List)
     */
    void onSniffed(View view, String url, int pageHashcode);

    /**
     * @param url            网页地址
     * @param sniffingVideos 捕获视频列表
     * @see #onSniffed(View, String, int)
     */
    void onSniffedList(View view, String url, List<SniffingVideo> sniffingVideos);
}
