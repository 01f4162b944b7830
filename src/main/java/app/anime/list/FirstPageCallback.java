/*
 * Turns the HTML of a category's first page into VarietyListFragment's video list, replacing
 * whatever it showed before. It parses the list markup into one map per item with img, name,
 * episode, other and url keys and collects the maps in fragment.videos. It then installs a fresh
 * VideoAdapter over that list. The fields rawItems, currentItem, itemIndex and videos are shared
 * with NextPageCallback, which appends later pages to the same list and adapter, so this callback
 * has to run first.
 */
package app.anime.list;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.net.AppUtils2;
import app.util.ViewUtils;

public class FirstPageCallback extends j.q.a.d.c {
    public final VarietyListFragment fragment;

    public FirstPageCallback(VarietyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String res, Exception error) {
        fragment.refreshLayout.finishRefresh(false);
        try {
            // A request error is rethrown so that it reaches the same catch block as a parse
            // failure.
            if (error != null) throw error;
            fragment.currentItem.clear();
            fragment.rawItems.clear();
            fragment.videos.clear();
            // cut out the list markup and split it into one chunk per item
            fragment.rawItems = new ArrayList<String>(Arrays.asList(AppUtils2.substringBetween(AppUtils2.substringBetween(res, "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
            fragment.itemIndex = 0;
            for (int repeat = 0; repeat < fragment.rawItems.size(); repeat++) {
                fragment.currentItem = new HashMap<>();
                fragment.currentItem.put("img", AppUtils2.substringBetween(fragment.rawItems.get(fragment.itemIndex), "data-original=\"", "\""));
                fragment.currentItem.put("name", AppUtils2.substringBetween(fragment.rawItems.get(fragment.itemIndex), "title=\"", "\""));
                fragment.currentItem.put("episode", AppUtils2.substringBetween(fragment.rawItems.get(fragment.itemIndex), "<span class=\"pic-text text-right\">", "</span>"));
                fragment.currentItem.put("other", AppUtils2.substringBetween(fragment.rawItems.get(fragment.itemIndex), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                fragment.currentItem.put("url", "http://www.97kpz.com".concat(AppUtils2.substringBetween(fragment.rawItems.get(fragment.itemIndex), "href=\"", "\"")));
                fragment.videos.add(fragment.currentItem);
                fragment.itemIndex++;
            }
            fragment.videoList.setAdapter(fragment.new VideoAdapter((ArrayList<HashMap<String, Object>>)fragment.videos));
            fragment.videoList.getAdapter().notifyDataSetChanged();
            fragment.loadingBar.setVisibility(View.GONE);
            fragment.videoList.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Even on failure, the loading bar is swapped for the list so the screen does not stay
            // on the spinner.
            fragment.loadingBar.setVisibility(View.GONE);
            fragment.videoList.setVisibility(View.VISIBLE);
            ViewUtils.showAlert(fragment.getActivity(), "加载失败", "请检查网络后重试", 0xFFF44336);
        }
    }
}
