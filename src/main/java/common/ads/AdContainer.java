/*
 * Wraps a view so that dismiss() sets it to GONE, which also stops it taking space in the layout.
 */
package common.ads;

import android.view.View;

/**
 * Holds the home page's favourites card; dismiss() takes it off the page.
 */
public class AdContainer {
    public final View view;

    public AdContainer(View view) {
        this.view = view;
    }

    public void dismiss() {
        view.setVisibility(View.GONE);
    }
}
