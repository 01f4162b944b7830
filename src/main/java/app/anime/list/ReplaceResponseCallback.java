/*
 * Handles the response to a pull-to-refresh in VideoListFragment. It parses the HTML into one map
 * per video, replaces the fragment's items with those maps and installs a new VideoAdapter over
 * that list. A failure only shows an alert; unlike the load-more callback, it leaves page
 * unchanged.
 */
package app.anime.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import j.q.a.d.c;
import app.net.AppUtils2;
import app.util.ViewUtils;

public class ReplaceResponseCallback extends c {
	public final VideoListFragment fragment;
	public ReplaceResponseCallback(VideoListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onResponse(String response, Exception e) {
		fragment.refreshLayout.finishRefresh(false);
		try{
			// An exception passed in with the response is rethrown before anything is cleared, so
			// a network failure keeps the rows already on screen.
			if (e != null) throw e;
			fragment.currentItem.clear();
			fragment.rawItems.clear();
			fragment.items.clear();
			// Uses the same extraction as the load-more path: cut out the list block, start after
			// the first list-item marker, then split so that each element holds one video's HTML.
			fragment.rawItems = new ArrayList<>(Arrays.asList(AppUtils2.substringBetween(AppUtils2.substringBetween(response,
			"<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
			fragment.itemIndex = 0;
			for (int i = 0; i < fragment.rawItems.size(); i++) {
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
				fragment.currentItem.put("url", "http://www.97kpz.com".concat(AppUtils2.substringBetween(
				fragment.rawItems.get(
				fragment.itemIndex),
				"href=\"",
				"\"")));
				fragment.items.add(fragment.currentItem);
				fragment.itemIndex++;
			}
			// The new adapter is built over fragment.items, which at this point holds only the
			// rows from this page.
			fragment.recyclerView.setAdapter(fragment.new VideoAdapter(fragment.items));
			fragment.recyclerView.getAdapter().notifyDataSetChanged();
		}catch (Exception err){
			ViewUtils.showAlert(fragment.getActivity(), "加载失败", "请检查网络后重试", 0xFFF44336);
		}
	}
}
