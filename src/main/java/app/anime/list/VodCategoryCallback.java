/*
 * Callback for a category's first page: it runs VodResponseHandler's handling first and then swaps
 * the spinner out for the list.
 */
package app.anime.list;

import android.view.View;

/**
 * The first page of a VodListFragment category (the first load and the six category chips): the
 * rows are rebuilt as VodResponseHandler does, then the list takes the progress bar's place, which
 * the chips hid it behind.
 */
public class VodCategoryCallback extends VodResponseHandler {

    public VodCategoryCallback(VodListFragment fragment) {
        super(fragment);
    }

    @Override
    public void onResponse(String response, Exception error) {
        // The parent goes first, so the rows are in place before the list is shown.
        super.onResponse(response, error);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);
    }
}
