/*
 * Row click handler for the TV list. It opens PlayerActivity with the entry's url, and with its
 * name passed as the title extra, so the player gets the same url and title keys that
 * YsxqPlayCallback sends.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.PlayerActivity;
import com.ralverel.tool.TvActivity;

public final class TvItemClickListener implements View.OnClickListener {
    public final TvActivity.TvItemList adapter;
    public final int position;

    public TvItemClickListener(TvActivity.TvItemList adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("url", (String) adapter.items.get(position).get("url"));
        intent.putExtra("title", (String) adapter.items.get(position).get("name"));
        intent.setClass(adapter.activity, PlayerActivity.class);
        adapter.activity.startActivity(intent);
    }
}
