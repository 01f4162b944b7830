/*
 * Handles each further page of Mhys1Activity's pull-up loading. It parses the page HTML the same
 * way as MhysLoadCallback into pageItems, appends those to items and tells the existing adapter
 * only about the inserted range. The load-more indicator is finished at once on every response. A
 * failure rolls page back by one and shows the red alert.
 */
package app.listeners;

import com.ralverel.tool.Mhys1Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.net.AppUtils2;
import app.util.ViewUtils;

public class MhysRefreshCallback extends j.q.a.d.c {
	
	private final Mhys1Activity activity;
	
	public MhysRefreshCallback(final Mhys1Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(final String response, final Exception error) {
		activity.refreshLayout.finishLoadMore(false);
		try {
			if (error != null) throw error;
			activity.chunks.clear();
			// pageItems holds only this page, so it is emptied before parsing, while items keeps
			// all pages loaded so far.
			activity.pageItems.clear();
			// Cut the list page HTML into one chunk per entry
			activity.chunks = new ArrayList<>(Arrays.asList(
					AppUtils2.substringBetween(response, "<li class=\"col-md-7 col-sm-4 col-xs-3\">", "</ul>").split("<li class=\"col-md-7 col-sm-4 col-xs-3\">")));
			for (int i = 0; i < activity.chunks.size(); i++) {
				activity.item = new HashMap<>();
				activity.item.put("name", AppUtils2.substringBetween(activity.chunks.get(i), "title=\"", "\""));
				activity.item.put("url", "https://www.chok8.com" + AppUtils2.substringBetween(activity.chunks.get(i), "<a href=\"", "\""));
				activity.item.put("img", AppUtils2.substringBetween(activity.chunks.get(i), "data-original=\"", "\""));
				activity.item.put("name1", AppUtils2.substringBetween(activity.chunks.get(i), "<span class=\"pic-text text-right\">", "</span>"));
				activity.item.put("name2", AppUtils2.substringBetween(activity.chunks.get(i), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
				activity.pageItems.add(activity.item);
			}
			// Append the new page to the shown list
			activity.items.addAll(activity.pageItems);
			// The inserted range starts at the old size: with 20 items already and 10 new, items
			// becomes 30 and the range covers positions 20 to 29.
			activity.recyclerView.getAdapter().notifyItemRangeInserted(activity.items.size() - activity.pageItems.size(), activity.pageItems.size());
		} catch (final Exception e) {
			// the next pull-up asks for the page that failed again
			activity.page--;
			ViewUtils.showAlert(activity, "加载失败", "请检查网络后重试", 0xFFF44336);
		}
	}
}
