/*
 * Handles a tap on one episode row. It shows the loading dialog on the adapter's activity, passes
 * the row's "url" to j.q.a.a.f, and sets PlayVideoResponseCallback as the k handler before h().
 * That callback is given the adapter and position so it can find the row again.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.Ysxq2Activity;
import app.net.AppUtils2;

/**
 * 点击item会触发的事件，用到时点列表即执行
 */
public final class EpisodeClickListener implements View.OnClickListener {
    public final Ysxq2Activity.EpisodeHolder adapter;
    public final int position;

    public EpisodeClickListener(Ysxq2Activity.EpisodeHolder adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        // Taps within the isFastClick window are dropped. The row's "url" entry is requested,
        // and PlayVideoResponseCallback handles the reply.
        if (!AppUtils2.isFastClick()) {
            AppUtils2.showLoading(adapter.activity);
            // The map value is cast to String, so a "url" that is not a String throws
            // ClassCastException.
            j.q.a.a request = j.q.a.a.f(adapter.activity, (String) adapter.episodes.get(position).get("url"));
            request.d("Charset", "UTF-8");
            request.k = new PlayVideoResponseCallback(adapter, position);
            request.h();
        }
    }
}
