/*
 * Handles a tap on one episode row. It copies the row's url to the clipboard, then opens
 * PlayerActivity with that url and a title built from the show name and the episode name.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.PlayerActivity;
import com.ralverel.tool.Ysxq1Activity;

import app.net.AppUtils2;

public final class PlayItemClickListener implements View.OnClickListener {

    public final Ysxq1Activity.EpisodeListHolder holder;
    public final int position;

    public PlayItemClickListener(Ysxq1Activity.EpisodeListHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Ysxq1Activity.EpisodeListHolder holder = this.holder;
        int position = this.position;
        // position must be a valid index into holder.items or get throws; the url is read from the
        // same row map for both the copy and the intent.
        AppUtils2.copyText(holder.activity, "\u64ad\u653e\u5730\u5740", (String) holder.items.get(position).get("url"));
        Intent intent = new Intent();
        intent.putExtra("url", (String) holder.items.get(position).get("url"));
        // Example: a "name" extra of "Show" and episode name "01" give "Show-01". A missing extra
        // gives "null-01".
        intent.putExtra("title", holder.activity.getIntent().getStringExtra("name") + "-" + (String) holder.items.get(position).get("name"));
        intent.setClass(holder.activity, PlayerActivity.class);
        holder.activity.startActivity(intent);
    }
}
