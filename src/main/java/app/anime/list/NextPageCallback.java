/*
 * Appends the next page of a category to VarietyListFragment's list when the user pulls up to load
 * more. Items are parsed the same way as in FirstPageCallback, but they are collected in
 * fragment.newVideos and then added to the end of fragment.videos. The adapter that
 * FirstPageCallback installed must therefore already be set.
 */
package app.anime.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.net.AppUtils2;
import app.util.ViewUtils;

public class NextPageCallback extends j.q.a.d.c {
    public final VarietyListFragment fragment;

    public NextPageCallback(VarietyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String res, Exception error) {
        // Stops the load-more indicator on every response before any parsing, so a failed parse
        // cannot leave it running.
        fragment.refreshLayout.finishLoadMore(false);
        try {
            if (error != null) throw error;
            fragment.rawItems.clear();
            // Both lists are cleared so that only this page's items are appended and items from
            // the previous page are not added twice.
            fragment.newVideos.clear();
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
                fragment.newVideos.add(fragment.currentItem);
                fragment.itemIndex++;
            }
            fragment.videos.addAll(fragment.newVideos);
            // The inserted range starts at the old size: with 20 videos and 10 new ones, the list
            // grows to 30 and items 20 through 29 are announced.
            fragment.videoList.getAdapter().notifyItemRangeInserted(fragment.videos.size() - fragment.newVideos.size(), fragment.newVideos.size());
        } catch (Exception e) {
            // the next pull-up asks for the page that failed again
            fragment.page--;
            ViewUtils.showAlert(fragment.getActivity(), "加载失败", "请检查网络后重试", 0xFFF44336);
        }
    }
}
