/*
 * Handles a pull-down on the video list: unless called again too quickly, it resets to page 1,
 * builds that URL and passes it to j.q.a.a.f with a ReplaceResponseCallback set as k.
 */
package app.anime.list;

import app.net.AppUtils2;

public final class PageRefreshListener
implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final VideoListFragment fragment;

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        VideoListFragment videoListFragment = this.fragment;
        videoListFragment.getContext();
        if (AppUtils2.isFastClick()) {
            return;
        }
        videoListFragment.page = 1;
        // Page 1 has no number in its URL, only ".html" after baseUrl, unlike later pages.
        j.q.a.a x = j.q.a.a.f(videoListFragment.getContext(), videoListFragment.baseUrl + ".html");
        x.d("Charset", "UTF-8");
        x.k = new ReplaceResponseCallback(videoListFragment);
        x.h();
    }

    public PageRefreshListener(VideoListFragment videoListFragment) {
        this.fragment = videoListFragment;
    }
}
