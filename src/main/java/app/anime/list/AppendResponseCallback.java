/*
 * Handles the response to a load-more request in VideoListFragment. It parses the returned HTML
 * into one map per video, appends those maps to the fragment's items and tells the adapter only
 * about the inserted range. On any error, including an exception passed in with the response, it
 * steps page back by one and shows an alert.
 */
package app.anime.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import j.q.a.d.c;
import app.net.AppUtils2;
import app.util.ViewUtils;

public class AppendResponseCallback extends c {
	public final VideoListFragment fragment;
	public AppendResponseCallback(VideoListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onResponse(String response, Exception e) {
		// The load-more indicator is closed first, whether or not the parsing below succeeds.
		fragment.refreshLayout.finishLoadMore(false);
		try{
			if (e != null) throw e;
			fragment.rawItems.clear();
			fragment.newItems.clear();
			// The outer substringBetween cuts out the list block. The inner one starts just after
			// the first list-item marker, so splitting on that marker leaves one raw HTML fragment
			// per video.
			fragment.rawItems = new ArrayList<>(Arrays.asList(AppUtils2.substringBetween(AppUtils2.substringBetween(response,
			"<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
			fragment.itemIndex = 0;
			for (int i = 0; i < fragment.rawItems.size(); i++) {
				// Each entry needs a fresh map because every map is kept in newItems. Reusing one
				// map would make every appended row share the same fields.
				fragment.currentItem = new HashMap<>();
				fragment.currentItem.put("img", AppUtils2.substringBetween(fragment.rawItems.get(fragment.itemIndex), "data-original=\"", "\""));
				fragment.currentItem.put("name", AppUtils2.substringBetween(
				fragment.rawItems.get(
				fragment.itemIndex),
				"title=\"",
				"\""));
				fragment.currentItem.put("episode", AppUtils2.substringBetween(
				fragment.rawItems.get(
				fragment.itemIndex),
				"<span class=\"pic-text text-right\">",
				"</span>"));
				fragment.currentItem.put("other", AppUtils2.substringBetween(
				fragment.rawItems.get(
				fragment.itemIndex),
				"<p class=\"text text-overflow text-muted hidden-xs\">",
				"</p>"));
				// The href value has the site root put in front of it before it is stored as url.
				fragment.currentItem.put("url", "http://www.97kpz.com".concat(AppUtils2.substringBetween(
				fragment.rawItems.get(
				fragment.itemIndex),
				"href=\"",
				"\"")));
				fragment.newItems.add(fragment.currentItem);
				fragment.itemIndex++;
			}
			fragment.items.addAll(fragment.newItems);
			// The range starts at the old size. Example: 20 rows plus 12 new gives start 20 and
			// count 12. If no adapter is set yet, this throws into the catch.
			fragment.recyclerView.getAdapter().notifyItemRangeInserted(fragment.items.size()-fragment.newItems.size(), fragment.newItems.size());
		}catch (Exception err) {
			// the next pull-up asks for the page that failed again
			fragment.page--;
			ViewUtils.showAlert(fragment.getActivity(), "加载失败", "请检查网络后重试", 0xFFF44336);
		}
	}
}
