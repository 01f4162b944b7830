/*
 * Reloads the first page of whichever category host.baseUrl currently holds when the list is
 * pulled down, and passes the response to VodResponseHandler. Rapid repeated pulls are ignored.
 */
package app.anime.list;

import app.net.AppUtils2;
import app.util.ViewUtils;

public final class PullRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
	
	public final VodListFragment host;
	
	public PullRefreshListener(final VodListFragment host) {
		this.host = host;
	}
	
	@Override
	public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout _refreshLayout) {
		if (!AppUtils2.isFastClick()) {
			host.page = 1;
			j.q.a.a vodRequest1 = ViewUtils.buildRequest(new StringBuilder(), host.baseUrl, ".html", host.getContext(), "Charset", "UTF-8");
			vodRequest1.k = new VodResponseHandler(host);
			vodRequest1.h();
		}
	}
	
}
