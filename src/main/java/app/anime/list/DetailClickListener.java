/*
 * Opens TxxqActivity for one row of an AvatarListFragment.PicAdapter and passes that row's name,
 * img and url entries as string extras. The row is the position given at construction, read from
 * the adapter's items list on each click.
 */
package app.anime.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralverel.tool.TxxqActivity;

public class DetailClickListener implements View.OnClickListener {

    public final AvatarListFragment.PicAdapter adapter;

    public final int position;

    public DetailClickListener(AvatarListFragment.PicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The fragment's context is cast to Activity, so a context that is not an Activity throws
        // ClassCastException here.
        Intent intent = new Intent((Activity) adapter.fragment.getContext(), TxxqActivity.class);
        intent.putExtra("name", (String) adapter.items.get(position).get("name"));
        intent.putExtra("img", (String) adapter.items.get(position).get("img"));
        intent.putExtra("url", (String) adapter.items.get(position).get("url"));
        (adapter.fragment).startActivity(intent);
    }
}
