/*
 * Fetches the next page when the refresh layout asks for more. It raises the activity's offset by
 * 100 and requests the search endpoint at that offset with the current keyword, with a
 * BqbLoadCallback set as the request's k. That callback appends the page, or lowers the offset by
 * 100 again on failure.
 */
package app.listeners;

import android.net.Uri;
import android.webkit.WebSettings;

import com.ralverel.tool.BqbActivity;

import app.net.AppUtils2;

public final class BqbLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final BqbActivity activity;

    public BqbLoadMoreListener(BqbActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        if (!AppUtils2.isFastClick()) {
            // Starting from offset 0, the next request asks for start=100.
            activity.offset += 100;
            // The search text is URI-encoded, as for the first page.
            j.q.a.a request = j.q.a.a.f(this.activity, "https://www.dbbqb.com/api/search/json?start=" + this.activity.offset + "&w=" + Uri.encode(this.activity.keywordInput.getText().toString()));
            request.d("Charset", "UTF-8");
            request.d("User-Agent", WebSettings.getDefaultUserAgent(activity));
            request.k = new BqbLoadCallback(this.activity);
            request.h();
        }
    }
}
