/*
 * Turns a fetched HTML listing page into the activity's item list. After closing the loading
 * dialog, it cuts the page into one chunk per list entry, pulls fixed attributes out of each chunk
 * into a map, and installs a new adapter over the result. The parsing works through the activity's
 * currentItem, pageParts and items fields; any failure shows the load-failed alert.
 */
package app.listeners;

import com.ralverel.tool.Mhys1Activity;

import app.net.AppUtils2;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Mhys1ListCallback extends j.q.a.d.c {
    public final Mhys1Activity activity;

    public Mhys1ListCallback(Mhys1Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, Exception exception) {
        AppUtils2.loadingDialog.dismiss();
        try {
            if (exception != null) throw exception;
            // The old lists are cleared before parsing, so a failure part-way leaves items empty
            // or holding only the entries read so far.
            activity.currentItem.clear();
            activity.pageParts.clear();
            activity.items.clear();
            // Each piece left after splitting on the entry marker is handled as one entry's
            // markup.
            activity.pageParts = new ArrayList<>(Arrays.asList(AppUtils2.substringBetween(response, "<li class=\"col-md-7 col-sm-4 col-xs-3\">", "</ul>").split("<li class=\"col-md-7 col-sm-4 col-xs-3\">")));
            for (int i = 0; i < activity.pageParts.size(); i++) {
                activity.currentItem = new HashMap<>();
                activity.currentItem.put("name", AppUtils2.substringBetween(activity.pageParts.get(i), "title=\"", "\""));
                // Only the link gets the fixed host prefix; the image address is stored as found
                // in the page.
                activity.currentItem.put("url", "https://www.chok8.com" + AppUtils2.substringBetween(activity.pageParts.get(i), "<a href=\"", "\""));
                activity.currentItem.put("img", AppUtils2.substringBetween(activity.pageParts.get(i), "data-original=\"", "\""));
                activity.currentItem.put("name1", AppUtils2.substringBetween(activity.pageParts.get(i), "<span class=\"pic-text text-right\">", "</span>"));
                activity.currentItem.put("name2", AppUtils2.substringBetween(activity.pageParts.get(i), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                activity.items.add(activity.currentItem);
            }
            activity.recyclerView.setAdapter(activity.new Mhys1ItemList(activity.items));
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        } catch (Exception error) {
            ViewUtils.showAlert(activity, "加载失败", "请检查网络后重试", 0xFFF44336);
        }
    }
}
