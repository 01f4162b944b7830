package app.anime.list;

import app.net.AppUtils2;

// Pagination
// Next Page
public final class PagedLoadListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

        public final VodListFragment owner;

        public PagedLoadListener(VodListFragment owner) {

            this.owner = owner;
        }

        @Override

        public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {

            owner.getContext();
            if (!AppUtils2.isFastClick()) {
                // page rises first, so a baseUrl ending in index with page 2 gives index2.html.
                // Nothing changes when isFastClick() is true.
                owner.page++;
                j.q.a.a request = j.q.a.a.f(owner.getContext(), owner.baseUrl + owner.page + ".html");
                request.d("Charset", "UTF-8");
                request.k = new VodAppendHandler(owner);
                request.h();
            }

        }

    }
