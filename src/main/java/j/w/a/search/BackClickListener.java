/*
 * Forwards a click to the search screen's onBackPressed, giving the attached view the same effect
 * as the system back key.
 */
package j.w.a.search;

import android.view.View;

import com.ralverel.tool.module.search.SearchActivity;

public final class BackClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackClickListener(SearchActivity activity) {
        this.activity = activity;
    }
}
