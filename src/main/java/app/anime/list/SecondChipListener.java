/*
 * Handles a tap on a category chip for VideoListFragment. It hides the list behind the progress
 * bar and colours firstChip as selected and the others as plain. When AppUtils2.isFastClick()
 * returns false, it sets the fragment's baseUrl and page, then passes the first-page address to
 * j.q.a.a.f with a SecondChipCallback in k, whose onResponse refills the list.
 */
package app.anime.list;

import android.view.View;

import com.anime.toolbox.R;
import com.google.android.material.chip.Chip;

import app.net.AppUtils2;

/**
 * Loads one fixed category. The first chip is marked selected and the other three are reset.
 */
public final class SecondChipListener
implements View.OnClickListener {
    /**
     * firstChip gets the selected colours on every tap, and the other three always get the plain
     * ones, so the order of the constructor arguments decides which chip looks selected.
     */
    public final VideoListFragment fragment;
    public final Chip firstChip;
    public final Chip secondChip;
    public final Chip thirdChip;
    public final Chip fourthChip;

    public SecondChipListener(VideoListFragment videoListFragment, Chip chip, Chip chip2, Chip chip3, Chip chip4) {
        this.fragment = videoListFragment;
        this.firstChip = chip;
        this.secondChip = chip2;
        this.thirdChip = chip3;
        this.fourthChip = chip4;
    }

    @Override
    public final void onClick(View view) {
        VideoListFragment videoListFragment = this.fragment;
        Chip chip = this.firstChip;
        Chip chip2 = this.secondChip;
        Chip chip3 = this.thirdChip;
        Chip chip4 = this.fourthChip;
        // The list is hidden before the request, so old rows are not seen while loading. If
        // requests are blocked, the view stays in this loading state.
        videoListFragment.recyclerView.setVisibility(View.GONE);
        videoListFragment.progressBar.setVisibility(View.VISIBLE);
        // The chips are recoloured before the fast-click check, so even a rejected tap moves the
        // selected look to firstChip.
        chip.setChipBackgroundColorResource(R.color.fabColor);
        chip2.setChipBackgroundColorResource(R.color.itemBackColor);
        chip3.setChipBackgroundColorResource(R.color.itemBackColor);
        chip4.setChipBackgroundColorResource(R.color.itemBackColor);
        chip.setTextColor(videoListFragment.getResources().getColor(R.color.white));
        chip2.setTextColor(videoListFragment.getResources().getColor(R.color.editTextColor));
        chip3.setTextColor(videoListFragment.getResources().getColor(R.color.editTextColor));
        chip4.setTextColor(videoListFragment.getResources().getColor(R.color.editTextColor));
        videoListFragment.getContext();
        if (AppUtils2.isFastClick()) {
            return;
        }
        // baseUrl is kept without a suffix. This fetch adds ".html", and load-more inserts the
        // page number first, e.g. page 2 gives "index2.html".
        videoListFragment.baseUrl = "http://www.97kpz.com/tangtai/index";
        // page goes back to 1 because this request loads the category's first page.
        videoListFragment.page = 1;
        j.q.a.a x = j.q.a.a.f(videoListFragment.getContext(), videoListFragment.baseUrl + ".html");
        x.d("Charset", "UTF-8");
        // The callback gets the fragment so it can refill that fragment's lists and views when the
        // response comes.
        x.k = new SecondChipCallback(videoListFragment);
        x.h();
    }
}
