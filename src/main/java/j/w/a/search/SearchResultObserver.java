/*
 * Copies each non-null list it observes into the search adapter and redraws all rows.
 */
package j.w.a.search;

import androidx.lifecycle.Observer;

import com.ralverel.tool.module.search.SearchActivity;

import java.util.List;

public final class SearchResultObserver implements Observer {
    public final SearchActivity activity;

    @Override
    public final void onChanged(Object value) {
        List list = (List) value;
        // A null value leaves the previous results showing; otherwise the adapter's list is
        // cleared and refilled in place.
        if (list != null) {
            SearchModuleAdapter adapter = activity.adapter;
            adapter.modules.clear();
            adapter.modules.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    public SearchResultObserver(SearchActivity activity) {
        this.activity = activity;
    }
}
