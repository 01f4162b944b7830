/*
 * Turns a search results page into list data for Sou1Activity. It cuts the result list out of the
 * HTML, splits it into one chunk per entry, and reads a name, two extra fields and a link from
 * each chunk into a map. The maps are shown in a two-column staggered grid. Parsing goes through
 * the activity's own fields htmlItems, currentItem, results and index, so each response overwrites
 * them. An empty result hides the list and shows a not-found dialog, and any error shows an alert.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralverel.tool.Sou1Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import j.q.a.d.c;
import app.net.AppUtils2;
import app.util.ViewUtils;
import j.y.a.g_2;

public class SearchResponseCallback extends c {

	public final Sou1Activity activity;

	public SearchResponseCallback(Sou1Activity activity) {
		this.activity = activity;
	}

	@Override
    public void onResponse(String response, Exception e) {
        AppUtils2.loadingDialog.dismiss();
        try {
            if (e != null) throw e;
            // All three collections are cleared first, so a new search never adds to the previous
            // one's results.
            activity.currentItem.clear();
            activity.htmlItems.clear();
            activity.results.clear();
            String itemsData = AppUtils2.substringBetween(AppUtils2.substringBetween(response, "<ul class=\"stui-vodlist clearfix\">", "</div>"), "<li class=\"clearfix\">", "");

            // Splitting on the entry marker leaves one element of markup per list entry.
            activity.htmlItems = new ArrayList<>(Arrays.asList(itemsData.split("<li class=\"clearfix\">")));
            // index runs alongside i and is the value actually used to read htmlItems, so it must
            // start at zero and advance once on each pass.
            activity.index = 0;
            for (int i = 0; i < activity.htmlItems.size(); i++) {
                // A new map for each entry, because results keeps a reference to every map added.
                activity.currentItem = new HashMap<>();
                activity.currentItem.put("name", AppUtils2.substringBetween(activity.htmlItems.get(activity.index), "title=\"", "\""));
                activity.currentItem.put("name1", AppUtils2.substringBetween(activity.htmlItems.get(activity.index), "<em class=\"text-red\">", ""));
                activity.currentItem.put("name2", AppUtils2.substringBetween(activity.htmlItems.get(activity.index), "<span class=\"type\">", "</span>"));
                activity.currentItem.put("url", "".concat(AppUtils2.substringBetween(activity.htmlItems.get(activity.index), "<a href=\"", "\"")));
                activity.results.add(activity.currentItem);
                activity.index++;
            }
            // A layout manager and a new adapter are set on every response, replacing any earlier
            // grid.
            activity.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            activity.recyclerView.setAdapter(activity.new ResultAdapter(activity.results));
            activity.recyclerView.getAdapter().notifyDataSetChanged();
            // No results hides the grid and shows a red message dialog; otherwise the grid is made
            // visible again after any earlier hide.
            if (activity.results.size() == 0) {
                activity.recyclerView.setVisibility(View.GONE);
                g_2 dialog = g_2.a(activity);
                dialog.d("");
                dialog.c("\u62b1\u6b49\uff0c\u6ca1\u6709\u627e\u5230\u76f8\u5173\u8d44\u6e90");
                dialog.b(0xFFF44336);
                dialog.e();
            } else {
                activity.recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e1) {
            ViewUtils.showAlert(activity, "加载失败", "请检查网络后重试", 0xFFF44336);
        }
    }
	
}
