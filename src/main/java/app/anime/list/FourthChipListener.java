/*
 * Reuses ThirdChipListener's click handling unchanged and overrides only categoryUrl. The chip
 * recolouring, the first-page request and the base used by load-more all take this category's
 * address instead.
 */
package app.anime.list;

import com.google.android.material.chip.Chip;

/**
 * The fourth category chip of VideoListFragment: ThirdChipListener's work on its own category.
 */
public class FourthChipListener extends ThirdChipListener {

    public FourthChipListener(VideoListFragment videoListFragment, Chip chip, Chip chip2, Chip chip3, Chip chip4) {
        super(videoListFragment, chip, chip2, chip3, chip4);
    }

    @Override
    public String categoryUrl() {
        return "http://www.97kpz.com/oumei/index";
    }
}
