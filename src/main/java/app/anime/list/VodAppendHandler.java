/*
 * Parses one more page of the video list and appends it to the VodListFragment's items. The HTML
 * is cut down to the list block and split into one chunk per entry. Each chunk becomes a map of
 * img, name, episode, other and url, built in the fragment's htmlChunks, newItems and currentItem
 * fields. On any error the page counter is stepped back and an alert is shown.
 */
package app.anime.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.net.AppUtils2;
import app.util.ViewUtils;

public class VodAppendHandler extends j.q.a.d.c {

    public final VodListFragment fragment;

    public VodAppendHandler(VodListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response, Exception error) {
        // The load-more indicator is ended before parsing, so it stops whether the response
        // succeeds or fails.
        fragment.refreshLayout.finishLoadMore(false);
        try {
            if (error != null) throw error;
            fragment.htmlChunks.clear();
            fragment.newItems.clear();
            // The inner call keeps only the list block. The outer call starts after the first
            // entry marker, so splitting on that same marker gives one chunk per entry, with no
            // leading chunk.
            fragment.htmlChunks = new ArrayList<>(Arrays.asList(AppUtils2.substringBetween(AppUtils2.substringBetween(response, "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
            fragment.itemIndex = 0;
            // Chunks are read at the fragment's itemIndex, which is reset to 0 above, and not at
            // the loop counter i.
            for (int i = 0; i < fragment.htmlChunks.size(); i++) {
                fragment.currentItem = new HashMap<>();
                fragment.currentItem.put("img", AppUtils2.substringBetween(fragment.htmlChunks.get(fragment.itemIndex), "data-original=\"", "\""));
                fragment.currentItem.put("name", AppUtils2.substringBetween(fragment.htmlChunks.get(fragment.itemIndex), "title=\"", "\""));
                fragment.currentItem.put("episode", AppUtils2.substringBetween(fragment.htmlChunks.get(fragment.itemIndex), "<span class=\"pic-text text-right\">", "</span>"));
                fragment.currentItem.put("other", AppUtils2.substringBetween(fragment.htmlChunks.get(fragment.itemIndex), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                fragment.currentItem.put("url", "http://www.97kpz.com".concat(AppUtils2.substringBetween(fragment.htmlChunks.get(fragment.itemIndex), "href=\"", "\"")));
                fragment.newItems.add(fragment.currentItem);
                VodListFragment.advanceIndex(fragment);
            }
            fragment.items.addAll(fragment.newItems);
            // The inserted range starts at the old size. For example, with 20 items before and 10
            // new ones, items grows to 30 and positions 20 to 29 are announced.
            fragment.recyclerView.getAdapter()
                    .notifyItemRangeInserted(fragment.items.size() - fragment.newItems.size(), fragment.newItems.size());
        } catch (Exception e) {
            // the next pull-up asks for the page that failed again
            fragment.page--;
            ViewUtils.showAlert(fragment.getActivity(), "加载失败", "请检查网络后重试", 0xFFF44336);
        }
    }
}
