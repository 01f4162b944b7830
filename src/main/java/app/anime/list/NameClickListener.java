/*
 * Passes the clicked favorites row's name entry, together with the fragment's activity, to
 * AppUtils2.openName. The row is the position given at construction.
 */
package app.anime.list;

import android.view.View;

import java.util.Objects;

import app.net.AppUtils2;

public final class NameClickListener implements View.OnClickListener {

    public final HomeFragment.ItemAdapter adapter;

    public final int position;

    public NameClickListener(HomeFragment.ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // requireNonNull throws before openName runs if this row has no "name" entry.
        AppUtils2.openName(adapter.fragment.getActivity(), (String) Objects.requireNonNull(adapter.items.get(position).get("name")));
    }
}
