package app.sniff;

import android.view.View;

/**
 * @see SniffListener
 */
public interface SniffCallback extends SniffListener {
    /**
     * @param url          网页地址
     */
    void onSniffStart(View view, String url);

    /**
     * @param url          网页地址
     */
    void onSniffFinish(View view, String url);
}
