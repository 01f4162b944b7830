/*
 * Turns AppBarLayout scroll offsets into the two flags the refresh layout's coordinator callback
 * expects. The callback learns whether the app bar is fully open or fully closed.
 */
package app.appbar;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CoordinatorLayoutListener callback;

    public AppBarOffsetListener(CoordinatorLayoutListener callback) {
        this.callback = callback;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fully expanded at offset 0, fully collapsed once the whole scroll range is used up
        boolean expanded = verticalOffset >= 0;
        // Example: with a total scroll range of 200, an offset of -200 gives 0 and counts as
        // collapsed, while -150 gives 50 and does not.
        boolean collapsed = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
        callback.onCoordinatorUpdate(expanded, collapsed);
    }
}
