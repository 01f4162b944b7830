/*
 * Handles the first page response for Mhys1Activity. It clears the activity's shared lists and
 * cuts the HTML into entries. Each entry becomes a map with name, url, img, name1 and name2
 * values, and a fresh ItemAdapter is installed over the result. Any failure, including an error
 * passed in, shows a red load-failed alert instead. MhysRefreshCallback fills the same activity
 * fields for later pages.
 */
package app.listeners;

import com.ralverel.tool.Mhys1Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.net.AppUtils2;
import app.util.ViewUtils;

public class MhysLoadCallback extends j.q.a.d.c {
	
	private final Mhys1Activity activity;
	
	public MhysLoadCallback(final Mhys1Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(final String response, final Exception error) {
		// The loading dialog is dismissed first, so it closes on both success and failure.
		AppUtils2.loadingDialog.dismiss();
		
		try {
			if (error != null) throw error;
			activity.item.clear();
			activity.chunks.clear();
			activity.items.clear();
			// Cut the list page HTML into one chunk per entry
			activity.chunks = new ArrayList<String>(Arrays.asList(
					AppUtils2.substringBetween(response, "<li class=\"col-md-7 col-sm-4 col-xs-3\">", "</ul>").split("<li class=\"col-md-7 col-sm-4 col-xs-3\">")));
			for (int i = 0; i < activity.chunks.size(); i++) {
				activity.item = new HashMap<>();
				activity.item.put("name", AppUtils2.substringBetween(activity.chunks.get(i), "title=\"", "\""));
				// Hrefs are taken as site-relative paths and prefixed with the site root.
				activity.item.put("url", "https://www.chok8.com" + AppUtils2.substringBetween(activity.chunks.get(i), "<a href=\"", "\""));
				activity.item.put("img", AppUtils2.substringBetween(activity.chunks.get(i), "data-original=\"", "\""));
				activity.item.put("name1", AppUtils2.substringBetween(activity.chunks.get(i), "<span class=\"pic-text text-right\">", "</span>"));
				activity.item.put("name2", AppUtils2.substringBetween(activity.chunks.get(i), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
				activity.items.add(activity.item);
			}
			// A new adapter replaces any earlier one, so a reload shows only this page.
			activity.recyclerView.setAdapter(activity.new ItemAdapter(activity.items));
			activity.recyclerView.getAdapter().notifyDataSetChanged();
		} catch (final Exception e) {
			ViewUtils.showAlert(activity, "加载失败", "请检查网络后重试", 0xFFF44336);
		}
	}
}
