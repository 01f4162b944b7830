/*
 * Callback for a search reply. After dismissing the shared loading dialog, it either shows a
 * failure alert or rebuilds activity.items from the reply's HTML and sets a fresh Sou2ItemList
 * adapter. Cards are found by splitting the list block on each card's opening tag, and every field
 * is read between fixed markers.
 */
package app.listeners;

import com.ralverel.tool.Sou2Activity;

import java.util.HashMap;

import app.net.AppUtils2;
import app.util.ViewUtils;

/**
 * The chok8 search reply: closes the loading dialog, reports a failed request, cuts the result
 * cards as the chok8 list callbacks do (name, url, img, name1, name2) and shows them in a new
 * Sou2ItemList.
 */
public class ChokDetailCallback extends j.q.a.d.c {
    public final Sou2Activity activity;

    public ChokDetailCallback(Sou2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, Exception e) {
        AppUtils2.loadingDialog.dismiss();
        if (e != null) {
            ViewUtils.showAlert(activity, "加载失败", "请检查网络后重试", 0xFFF44336);
            return;
        }
        // Cleared only after a good reply, so a failed request leaves the old results in place.
        activity.items.clear();
        String marker = "<li class=\"col-md-7 col-sm-4 col-xs-3\">";
        // The text before the first marker becomes the first split part; it has no title, so it is
        // skipped below.
        for (String card : AppUtils2.substringBetween(response, marker, "</ul>").split(marker)) {
            String name = AppUtils2.substringBetween(card, "title=\"", "\"");
            if (name.isEmpty()) {
                // no card here (a reply without the list)
                continue;
            }
            HashMap<String, Object> row = new HashMap<>();
            row.put("name", name);
            // The href is taken as a path on the site and prefixed with the fixed host.
            row.put("url", "https://www.chok8.com" + AppUtils2.substringBetween(card, "<a href=\"", "\""));
            row.put("img", AppUtils2.substringBetween(card, "data-original=\"", "\""));
            row.put("name1", AppUtils2.substringBetween(card, "<span class=\"pic-text text-right\">", "</span>"));
            row.put("name2", AppUtils2.substringBetween(card, "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
            activity.items.add(row);
        }
        activity.recyclerView.setAdapter(activity.new Sou2ItemList(activity.items));
    }
}
