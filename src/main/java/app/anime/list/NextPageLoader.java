package app.anime.list;

import app.net.AppUtils2;

// Pagination
// Next Page

public final class NextPageLoader implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

        public final AnimeListFragment owner;

        public NextPageLoader(AnimeListFragment owner) {

            this.owner = owner;
        }

        @Override

        public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {

            owner.getContext();
            if (!AppUtils2.isFastClick()) {
                // page rises before the request, so after a refresh sets 1 the first load asks for
                // index2.html; if isFastClick() is true, page is unchanged.
                owner.page++;
                j.q.a.a request = j.q.a.a.f(owner.getContext(), "http://www.97kpz.com/dm/index" + owner.page + ".html");
                request.d("Charset", "UTF-8");
                request.k = new NextPageResponseHandler(owner);
                request.h();
            }

        }

    }
