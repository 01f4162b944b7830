package app.anime.list;

import app.net.AppUtils2;

// Pagination
// Refresh: reloads the first page
public final class PageRefreshLoader implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {

        public final AnimeListFragment owner;

        public PageRefreshLoader(AnimeListFragment owner) {

            this.owner = owner;
        }

        @Override
        public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {

            owner.getContext();
            if (!AppUtils2.isFastClick()) {
                // Resets paging so the next load asks for page 2; page 1 is index.html with no
                // number. Nothing changes when isFastClick() is true.
                owner.page = 1;
                j.q.a.a request = j.q.a.a.f(owner.getContext(), "http://www.97kpz.com/dm/index.html");
                request.d("Charset", "UTF-8");
                request.k = new FirstPageResponseHandler(owner);
                request.h();
            }

        }

    }
