/*
 * Saves the current song's URL to a file when clicked. It reaches the activity through the
 * holder's outer chain and names the file from the title and artist shown there.
 */
package app.listeners;

import android.view.View;

import java.util.HashMap;

import app.net.AppUtils2;

public final class DownloadClickListener implements View.OnClickListener {
    public final SongInfoCallback.SongPlayer.MusicListHolder holder;
    public final HashMap song;

    public DownloadClickListener(SongInfoCallback.SongPlayer.MusicListHolder holder, HashMap song) {
        this.holder = holder;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        // The file name is title, dash, artist, then ".mp3". For example, "Song" and "Singer" give
        // "Song-Singer.mp3".
        AppUtils2.download(holder.outer.outer.holder.outer, (String) song.get("url"), "/音乐搜索器/", holder.outer.outer.holder.outer.titleView.getText().toString() + "-" + holder.outer.outer.holder.outer.artistView.getText().toString() + ".mp3");
    }
}
