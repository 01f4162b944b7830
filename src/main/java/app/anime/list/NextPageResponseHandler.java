/*
 * Parses a further page of the same HTML list markup and appends its items to the list already
 * shown. The parsing matches the first-page handler, but results go into moreItems first and are
 * then added to the end of items, so earlier entries keep their places. A failure steps the
 * fragment's page number back and shows an alert.
 */
package app.anime.list;

import app.net.AppUtils2;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class NextPageResponseHandler
extends j.q.a.d.c {
    public final AnimeListFragment fragment;

    @Override
    public void onResponse(String response, Exception exception) {
        // The load-more indicator is finished before parsing, so it stops on both success and
        // failure.
        this.fragment.refreshLayout.finishLoadMore(false);
        try {
            if (exception != null) throw exception;
            // Only rawBlocks and moreItems are cleared; items keeps earlier pages so this page can
            // be appended to them.
            this.fragment.rawBlocks.clear();
            this.fragment.moreItems.clear();
            AnimeListFragment videoListFragment32 = this.fragment;
            this.fragment.getContext();
            this.fragment.getContext();
            videoListFragment32.rawBlocks = new ArrayList<>(Arrays.asList(AppUtils2.substringBetween(AppUtils2.substringBetween(response, "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
            // Blocks are looked up by itemIndex, so it restarts at zero for each page.
            this.fragment.itemIndex = 0;
            for (int i2 = 0; i2 < this.fragment.rawBlocks.size(); ++i2) {
                this.fragment.currentItem = new HashMap<>();
                AnimeListFragment videoListFragment33 = this.fragment;
                videoListFragment33.getContext();
                videoListFragment33.currentItem.put("img", AppUtils2.substringBetween(videoListFragment33.rawBlocks.get(videoListFragment33.itemIndex), "data-original=\"", "\""));
                AnimeListFragment videoListFragment34 = this.fragment;
                videoListFragment34.getContext();
                videoListFragment34.currentItem.put("name", AppUtils2.substringBetween(videoListFragment34.rawBlocks.get(videoListFragment34.itemIndex), "title=\"", "\""));
                AnimeListFragment videoListFragment35 = this.fragment;
                videoListFragment35.getContext();
                videoListFragment35.currentItem.put("episode", AppUtils2.substringBetween(videoListFragment35.rawBlocks.get(videoListFragment35.itemIndex), "<span class=\"pic-text text-right\">", "</span>"));
                AnimeListFragment videoListFragment36 = this.fragment;
                videoListFragment36.getContext();
                videoListFragment36.currentItem.put("other", AppUtils2.substringBetween(videoListFragment36.rawBlocks.get(videoListFragment36.itemIndex), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                AnimeListFragment videoListFragment37 = this.fragment;
                videoListFragment37.getContext();
                videoListFragment37.currentItem.put("url", "http://www.97kpz.com".concat(AppUtils2.substringBetween(videoListFragment37.rawBlocks.get(videoListFragment37.itemIndex), "href=\"", "\"")));
                AnimeListFragment videoListFragment38 = this.fragment;
                videoListFragment38.moreItems.add(videoListFragment38.currentItem);
                AnimeListFragment.advanceIndex(this.fragment);
            }
            AnimeListFragment videoListFragment39 = this.fragment;
            // moreItems is not cleared after the copy, so its size still gives the count for the
            // notification below.
            videoListFragment39.items.addAll(videoListFragment39.moreItems);
            // The inserted range starts at the old end of the list: with 20 items shown and 20 new
            // ones, items grows to 40 and rows 20 to 39 are reported. This needs an adapter
            // already attached to the list.
            this.fragment.recyclerView.getAdapter().notifyItemRangeInserted(this.fragment.items.size() - this.fragment.moreItems.size(), this.fragment.moreItems.size());
        } catch (Exception exception2) {
            // the next pull-up asks for the page that failed again
            this.fragment.page--;
            ViewUtils.showAlert(this.fragment.getActivity(), "加载失败", "请检查网络后重试", 0xFFF44336);
        }
    }

    public NextPageResponseHandler(AnimeListFragment fragment) {
        this.fragment = fragment;
    }
}
