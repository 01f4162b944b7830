/*
 * Parses the first page of the video list and replaces the VodListFragment's items with it. The
 * HTML is cut to the list block and split into one chunk per entry. Each chunk becomes a map of
 * img, name, episode, other and url, reading chunks at the fragment's itemIndex, which is reset to
 * 0 before the loop. The recycler then gets a new VodAdapter over items. On error only an alert is
 * shown, and the page counter is left unchanged.
 */
package app.anime.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.net.AppUtils2;
import app.util.ViewUtils;

public class VodResponseHandler extends j.q.a.d.c {

    public final VodListFragment fragment;

    public VodResponseHandler(VodListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response, Exception error) {
        // The refresh indicator is ended first, so it stops whether parsing succeeds or fails.
        fragment.refreshLayout.finishRefresh(false);
        try {
            if (error != null) throw error;
            fragment.currentItem.clear();
            fragment.htmlChunks.clear();
            fragment.items.clear();
            // This uses the same markers and splitting as the append path, so both handlers
            // produce maps with the same keys.
            fragment.htmlChunks = new ArrayList<>(Arrays.asList(AppUtils2.substringBetween(AppUtils2.substringBetween(response, "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
            fragment.itemIndex = 0;
            for (int i = 0; i < fragment.htmlChunks.size(); i++) {
                fragment.currentItem = new HashMap<>();
                fragment.currentItem.put("img", AppUtils2.substringBetween(fragment.htmlChunks.get(fragment.itemIndex), "data-original=\"", "\""));
                fragment.currentItem.put("name", AppUtils2.substringBetween(fragment.htmlChunks.get(fragment.itemIndex), "title=\"", "\""));
                fragment.currentItem.put("episode", AppUtils2.substringBetween(fragment.htmlChunks.get(fragment.itemIndex), "<span class=\"pic-text text-right\">", "</span>"));
                fragment.currentItem.put("other", AppUtils2.substringBetween(fragment.htmlChunks.get(fragment.itemIndex), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                fragment.currentItem.put("url", "http://www.97kpz.com".concat(AppUtils2.substringBetween(fragment.htmlChunks.get(fragment.itemIndex), "href=\"", "\"")));
                fragment.items.add(fragment.currentItem);
                VodListFragment.advanceIndex(fragment);
            }
            // A refresh replaces every row, so a new adapter over items is attached instead of
            // announcing an inserted range.
            fragment.recyclerView.setAdapter(fragment.new VodAdapter(fragment.items));
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            ViewUtils.showAlert(fragment.getActivity(), "加载失败", "请检查网络后重试", 0xFFF44336);
        }
    }
}
