/*
 * Handles a pull-up on the video list: unless called again too quickly, it moves to the next page
 * number, builds that page's URL and passes it to j.q.a.a.f with an AppendResponseCallback set as
 * k.
 */
package app.anime.list;

import app.net.AppUtils2;

public final class PageLoadMoreListener
implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final VideoListFragment fragment;

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        VideoListFragment videoListFragment = this.fragment;
        videoListFragment.getContext();
        if (AppUtils2.isFastClick()) {
            return;
        }
        // The number rises before the URL is built, so from page 1 the URL ends in "2.html".
        videoListFragment.page++;
        j.q.a.a x = j.q.a.a.f(videoListFragment.getContext(), videoListFragment.baseUrl + String.valueOf(videoListFragment.page) + ".html");
        x.d("Charset", "UTF-8");
        x.k = new AppendResponseCallback(videoListFragment);
        x.h();
    }

    public PageLoadMoreListener(VideoListFragment videoListFragment) {
        this.fragment = videoListFragment;
    }
}
