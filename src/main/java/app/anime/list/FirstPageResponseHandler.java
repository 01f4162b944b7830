/*
 * Parses the first page of a video list out of an HTML response and shows it in the fragment's
 * list. The list section is cut out of the markup and split into one block per item. Each block
 * becomes a map with img, name, episode, other and url entries, and the maps fill the fragment's
 * shared items list, which a new VideoAdapter then displays. On any exception an alert is shown
 * instead.
 */
package app.anime.list;

import android.view.View;

import app.net.AppUtils2;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class FirstPageResponseHandler
extends j.q.a.d.c {
    public final AnimeListFragment fragment;

    @Override
    public void onResponse(String response, Exception exception) {
        // Stopping the refresh indicator first means it ends whether the parsing below succeeds or
        // throws.
        this.fragment.refreshLayout.finishRefresh(false);
        try {
            // Rethrowing the passed-in exception sends a failed response down the same catch path
            // as a parsing failure.
            if (exception != null) throw exception;
            // All three shared fields are emptied first, so a refresh replaces the previous list
            // rather than adding to it.
            this.fragment.currentItem.clear();
            this.fragment.rawBlocks.clear();
            this.fragment.items.clear();
            AnimeListFragment videoListFragment32 = this.fragment;
            this.fragment.getContext();
            this.fragment.getContext();
            // The outer call keeps only the list section and the inner one starts just after the
            // first item marker, so splitting on that marker gives one block per item: three items
            // give three blocks, with no empty leading one.
            videoListFragment32.rawBlocks = new ArrayList<>(Arrays.asList(AppUtils2.substringBetween(AppUtils2.substringBetween(response, "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
            // Blocks are read by itemIndex, not by the loop counter, so it must start at zero here
            // and move on once per pass.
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
                videoListFragment38.items.add(videoListFragment38.currentItem);
                AnimeListFragment.advanceIndex(this.fragment);
            }
            AnimeListFragment videoListFragment39 = this.fragment;
            // A fresh adapter is attached over the refilled items list, replacing any earlier one.
            videoListFragment39.recyclerView.setAdapter(videoListFragment39.new VideoAdapter(videoListFragment39.items));
            this.fragment.recyclerView.getAdapter().notifyDataSetChanged();
            this.fragment.progressBar.setVisibility(View.GONE);
            this.fragment.recyclerView.setVisibility(View.VISIBLE);
        } catch (Exception exception2) {
            // The loader is hidden here too, so the screen does not stay on it after a failure.
            this.fragment.progressBar.setVisibility(View.GONE);
            this.fragment.recyclerView.setVisibility(View.VISIBLE);
            ViewUtils.showAlert(this.fragment.getActivity(), "加载失败", "请检查网络后重试", 0xFFF44336);
        }
    }

    public FirstPageResponseHandler(AnimeListFragment fragment) {
        this.fragment = fragment;
    }
}
