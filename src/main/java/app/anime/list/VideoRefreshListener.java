/*
 * On pull-to-refresh, unless AppUtils2.isFastClick() returns true, sets page back to 1 and
 * requests the unnumbered first page with FirstPageCallback attached.
 */
package app.anime.list;

import app.net.AppUtils2;

/**
 * Pull-to-refresh of VarietyListFragment, like PageRefreshListener: back to page 1, and
 * FirstPageCallback rebuilds the list from the first page.
 */
public final class VideoRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final VarietyListFragment fragment;

    public VideoRefreshListener(VarietyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        if (AppUtils2.isFastClick()) {
            return;
        }
        // Resetting page here also resets load-more: after pages 1 to 3 were loaded, the next
        // load-more asks for page 2 again.
        fragment.page = 1;
        j.q.a.a x = j.q.a.a.f(fragment.getContext(), "http://www.97kpz.com/zy/index.html");
        x.d("Charset", "UTF-8");
        x.k = new FirstPageCallback(fragment);
        x.h();
    }
}
