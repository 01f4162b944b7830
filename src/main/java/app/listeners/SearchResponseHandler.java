/*
 * Parses a search results page into rows for the activity's list. onResponse closes the loading
 * dialog and resets the shared item, blocks and items fields. It cuts the result region in two
 * stages and splits it into blocks. Each block becomes one map with img, name, episode, other and
 * url. Finally it reads the total count to decide whether the list stays visible or a no-result
 * dialog appears.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.SouActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.net.AppUtils2;
import app.util.ViewUtils;

public class SearchResponseHandler extends j.q.a.d.c {
    public final SouActivity activity;

    public SearchResponseHandler(SouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String string, Exception e) {
        // The loading dialog closes before parsing, so it never stays up on a failure.
        AppUtils2.loadingDialog.dismiss();
        try {
            if (e != null) throw e;
            activity.item.clear();
            activity.blocks.clear();
            activity.items.clear();

            // The first cut keeps the result list area. The second cut runs from the first item
            // marker to the paging marker. Splitting on the item marker then gives one block per
            // result.
            activity.blocks = new ArrayList<>(Arrays.asList(AppUtils2.substringBetween(AppUtils2.substringBetween(string, "<ul class=\"stui-vodlist__media col-pd clearfix\">", "text-center clearfix\">"), "<li class=\"active top-line-dot clearfix\">", "<ul class=\"stui-page").split("<li class=\"active top-line-dot clearfix\">")));
            // The loop counter is the activity's own index field, so it holds the row count once
            // the loop ends.
            activity.index = 0;
            while (activity.index < activity.blocks.size()) {

                // Each row needs its own map, since items keeps a reference to every map it gets.
                activity.item = new HashMap<>();
                activity.item.put("img", AppUtils2.substringBetween(activity.blocks.get(activity.index), "data-original=\"", "\""));
                activity.item.put("name", AppUtils2.substringBetween(activity.blocks.get(activity.index), "title=\"", "\""));
                activity.item.put("episode", AppUtils2.substringBetween(activity.blocks.get(activity.index), "<span class=\"pic-text text-right\">", "</span>"));
                // Type, region and year are joined with slashes. For example, "A", "B" and "C"
                // become "A/B/C".
                activity.item.put("other", AppUtils2.substringBetween(activity.blocks.get(activity.index), "类型：</span>", "<span").concat("/".concat(AppUtils2.substringBetween(activity.blocks.get(activity.index), "地区：</span>", "<span").concat("/".concat(AppUtils2.substringBetween(activity.blocks.get(activity.index), "年份：</span>", "</span>"))))));
                // The relative href gets the site base put in front of it.
                activity.item.put("url", "http://www.97kpz.com".concat(AppUtils2.substringBetween(activity.blocks.get(activity.index), "href=\"", "\"")));
                activity.items.add(activity.item);
                activity.index = activity.index + 1;
            }
            // The adapter is built before the count check, so a zero result still sets an
            // empty-row adapter first.
            activity.resultList.setAdapter(activity.new ResultAdapter(activity.items));
            activity.resultList.getAdapter().notifyDataSetChanged();
            // A count of 0 hides the list and shows a failure dialog. If the count can't be
            // parsed, neither branch runs and the catch below reports the failure.
            if ((int) Double.parseDouble(AppUtils2.substringBetween(string, "共有“", "”部影片")) == 0) {
                activity.resultList.setVisibility(View.GONE);
                j.y.a.g_2 dialog = j.y.a.g_2.a(activity);
                dialog.d("搜索失败");
                dialog.c("抱歉，没有找到相关资源");
                dialog.b(-769226);
                dialog.e();
            } else {
                activity.resultList.setVisibility(View.VISIBLE);
            }
        } catch (Exception error) {
            ViewUtils.showAlert(activity, "搜索失败", "请检查网络后重试", 0xFFF44336);
        }
    }
}
