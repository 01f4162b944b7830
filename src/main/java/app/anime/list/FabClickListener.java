/*
 * Starts SearchActivity from the HomeFragment it holds, with the fragment's context for the Intent
 * and no extras.
 */
package app.anime.list;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.module.search.SearchActivity;

/**
 * The home page's search button: opens the tool search.
 */
public final class FabClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public FabClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getContext(), SearchActivity.class));
    }
}
