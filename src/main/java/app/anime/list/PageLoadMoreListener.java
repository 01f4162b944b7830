package app.anime.list;

import app.net.AppUtils2;

public final class PageLoadMoreListener
implements j.v.a.b.f.b {
    public final VideoListFragment fragment;

    @Override
    public final void a(j.v.a.b.a.i_2 refreshLayout) {
        VideoListFragment videoListFragment = this.fragment;
        videoListFragment.getContext();
        // Returns before incrementing, so a blocked request skips no page number.
        if (AppUtils2.isFastClick()) {
            return;
        }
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
