/*
 * Handles a category chip tap for VideoListFragment. The list is hidden behind the progress bar
 * and the chips are recoloured with firstChip as selected. Unless AppUtils2.isFastClick() returns
 * true, the fragment's baseUrl and page are then reset, and the first page is requested with
 * ThirdChipCallback attached. categoryUrl is the one overridable step, which FourthChipListener
 * uses. onClick is final, so every subclass keeps this sequence.
 */
package app.anime.list;

import android.view.View;

import com.anime.toolbox.R;
import com.google.android.material.chip.Chip;

import app.net.AppUtils2;

/**
 * The third category chip of VideoListFragment, written like SecondChipListener: the first chip is marked
 * selected, the other three are reset, and the category's first page replaces the list.
 */
public class ThirdChipListener implements View.OnClickListener {
    public final VideoListFragment fragment;
    public final Chip firstChip;
    public final Chip secondChip;
    public final Chip thirdChip;
    public final Chip fourthChip;

    public ThirdChipListener(VideoListFragment videoListFragment, Chip chip, Chip chip2, Chip chip3, Chip chip4) {
        this.fragment = videoListFragment;
        this.firstChip = chip;
        this.secondChip = chip2;
        this.thirdChip = chip3;
        this.fourthChip = chip4;
    }

    /** The category's address without the page number and ".html". */
    public String categoryUrl() {
        return "http://www.97kpz.com/rihan/index";
    }

    @Override
    public final void onClick(View view) {
        VideoListFragment videoListFragment = this.fragment;
        videoListFragment.recyclerView.setVisibility(View.GONE);
        videoListFragment.progressBar.setVisibility(View.VISIBLE);
        firstChip.setChipBackgroundColorResource(R.color.fabColor);
        secondChip.setChipBackgroundColorResource(R.color.itemBackColor);
        thirdChip.setChipBackgroundColorResource(R.color.itemBackColor);
        fourthChip.setChipBackgroundColorResource(R.color.itemBackColor);
        firstChip.setTextColor(videoListFragment.getResources().getColor(R.color.white));
        secondChip.setTextColor(videoListFragment.getResources().getColor(R.color.editTextColor));
        thirdChip.setTextColor(videoListFragment.getResources().getColor(R.color.editTextColor));
        fourthChip.setTextColor(videoListFragment.getResources().getColor(R.color.editTextColor));
        // A rejected tap returns after the views and colours have changed, leaving the progress
        // bar shown and the list hidden.
        if (AppUtils2.isFastClick()) {
            return;
        }
        // load-more reads baseUrl and puts the page number before ".html"
        videoListFragment.baseUrl = categoryUrl();
        // page goes back to 1 because this request fetches the first page of the newly chosen
        // category.
        videoListFragment.page = 1;
        j.q.a.a x = j.q.a.a.f(videoListFragment.getContext(), videoListFragment.baseUrl + ".html");
        x.d("Charset", "UTF-8");
        x.k = new ThirdChipCallback(videoListFragment);
        x.h();
    }
}
