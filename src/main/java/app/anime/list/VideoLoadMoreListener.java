/*
 * On each load-more gesture, unless AppUtils2.isFastClick() returns true, raises the fragment's
 * page and requests that numbered page with NextPageCallback attached.
 */
package app.anime.list;

import app.net.AppUtils2;

/**
 * Load-more of VarietyListFragment, like PageLoadMoreListener: the next page number, and
 * NextPageCallback appends its rows.
 */
public final class VideoLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final VarietyListFragment fragment;

    public VideoLoadMoreListener(VarietyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        if (AppUtils2.isFastClick()) {
            return;
        }
        // page is raised before the address is built, so from page 1 the request ends in
        // index2.html. A rejected call leaves page unchanged.
        fragment.page++;
        j.q.a.a x = j.q.a.a.f(fragment.getContext(), "http://www.97kpz.com/zy/index" + fragment.page + ".html");
        x.d("Charset", "UTF-8");
        x.k = new NextPageCallback(fragment);
        x.h();
    }
}
