/*
 * Parses a fetched list page into rows for the activity's result list. onResponse closes the
 * loading dialog, resets the shared item, blocks and items fields and splits the page on the
 * list-item marker. Each block gives one map with name, url, img, name1 and name2, and a new
 * adapter is set over items. Any network or parsing exception ends in the failure alert.
 */
package app.listeners;

import com.ralverel.tool.Mhys1Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.net.AppUtils2;
import app.util.ViewUtils;

public class SourceListResponseHandler extends j.q.a.d.c {
    public final Mhys1Activity activity;

    public SourceListResponseHandler(Mhys1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String string, Exception e) {
        AppUtils2.loadingDialog.dismiss();
        try {
            // Rethrowing the passed exception lets network errors share the catch with parsing
            // errors.
            if (e != null) throw e;
            // The fields must already be non-null. A null field throws here and leads to the same
            // alert.
            activity.item.clear();
            activity.blocks.clear();
            activity.items.clear();

            activity.blocks = new ArrayList<>(Arrays.asList(AppUtils2.substringBetween(string, "<li class=\"col-md-7 col-sm-4 col-xs-3\">", "</ul>").split("<li class=\"col-md-7 col-sm-4 col-xs-3\">")));
            int g = 0;
            while (g < activity.blocks.size()) {

                // A fresh map per block keeps the rows separate, because items stores references
                // to the maps.
                activity.item = new HashMap<>();
                activity.item.put("name", AppUtils2.substringBetween(activity.blocks.get(g), "title=\"", "\""));
                // The relative href is made absolute by putting the site base in front of it.
                activity.item.put("url", "https://www.chok8.com" + AppUtils2.substringBetween(activity.blocks.get(g), "<a href=\"", "\""));
                activity.item.put("img", AppUtils2.substringBetween(activity.blocks.get(g), "data-original=\"", "\""));
                activity.item.put("name1", AppUtils2.substringBetween(activity.blocks.get(g), "<span class=\"pic-text text-right\">", "</span>"));
                activity.item.put("name2", AppUtils2.substringBetween(activity.blocks.get(g), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                activity.items.add(activity.item);
                g = g + 1;
            }
            activity.resultList.setAdapter(activity.new ResultAdapter(activity.items));
            activity.resultList.getAdapter().notifyDataSetChanged();
        } catch (Exception error) {
            ViewUtils.showAlert(activity, "加载失败", "请检查网络后重试", 0xFFF44336);
        }
    }
}
