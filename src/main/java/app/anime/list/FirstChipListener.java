/*
 * Handles taps on VideoListFragment's first chip. It gives that chip fabColor with white text and
 * the other three itemBackColor with editTextColor. Unless AppUtils2.isFastClick() returns true,
 * it then sets the fragment's baseUrl and page, builds a request through ViewUtils.buildRequest
 * and attaches a FirstChipCallback, which parses the response and brings the list back.
 */
package app.anime.list;

import android.content.Context;
import android.view.View;

import com.anime.toolbox.R;
import com.google.android.material.chip.Chip;

import app.net.AppUtils2;
import app.util.ViewUtils;
import j.q.a.a;

/**
 * Selecting the first chip marks it active and resets the other three. It then hides the list and
 * shows the progress bar before any page load.
 */
public final class FirstChipListener implements View.OnClickListener {
    public final VideoListFragment owner;
    public final Chip chipFirst;
    public final Chip chipSecond;
    public final Chip chipThird;
    public final Chip chipFourth;

    public FirstChipListener(VideoListFragment videoListFragment, Chip chip, Chip chip2, Chip chip3, Chip chip4) {
        this.owner = videoListFragment;
        this.chipFirst = chip;
        this.chipSecond = chip2;
        this.chipThird = chip3;
        this.chipFourth = chip4;
    }

    @Override
    public final void onClick(View view) {
        VideoListFragment videoListFragment = this.owner;
        Chip chip = this.chipFirst;
        Chip chip2 = this.chipSecond;
        Chip chip3 = this.chipThird;
        Chip chip4 = this.chipFourth;
        // Nothing in this listener makes the list visible again or hides the progress bar after it
        // runs.
        videoListFragment.recyclerView.setVisibility(View.GONE);
        videoListFragment.progressBar.setVisibility(View.VISIBLE);
// chip properties
        chip.setChipBackgroundColorResource(R.color.fabColor);
        chip2.setChipBackgroundColorResource(R.color.itemBackColor);
        chip3.setChipBackgroundColorResource(R.color.itemBackColor);
        chip4.setChipBackgroundColorResource(R.color.itemBackColor);
// text color
        chip.setTextColor(videoListFragment.getResources().getColor(R.color.white));
        chip2.setTextColor(videoListFragment.getResources().getColor(R.color.editTextColor));
        chip3.setTextColor(videoListFragment.getResources().getColor(R.color.editTextColor));
        chip4.setTextColor(videoListFragment.getResources().getColor(R.color.editTextColor));
        videoListFragment.getContext();
        // The restyling and hiding above happen before this check, so they apply even when no
        // request follows.
        if (! AppUtils2.isFastClick()) {
            // baseUrl is stored on the fragment, not kept locally, before the request is built
            // from it.
            videoListFragment.baseUrl = "http://www.97kpz.com/guochan/index";
            // page returns to 1, so paging restarts from the first page of this base URL.
            videoListFragment.page = 1;
            Context context = videoListFragment.getContext();
            a request = ViewUtils.buildRequest(new StringBuilder(), videoListFragment.baseUrl, ".html", context, "Charset", "UTF-8");
            // The callback is given the fragment and must be set before send().
            request.k = new FirstChipCallback(videoListFragment);
            request.h();
        }
    }
}
