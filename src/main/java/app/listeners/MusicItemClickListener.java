/*
 * Handles a tap on a song row. It resets the play icon, then sends a request for the song's
 * details with SongInfoCallback attached. A second request, for lyrics, uses LyricCallback. Both
 * requests take the numeric part of the row's MUSICRID value as their id.
 */
package app.listeners;

import android.view.View;

import com.anime.toolbox.R;
import com.ralverel.tool.MusicActivity;

import app.net.AppUtils2;

public final class MusicItemClickListener implements View.OnClickListener {
    public final MusicActivity.SongAdapter holder;
    public final int position;

    public MusicItemClickListener(MusicActivity.SongAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The icon shows the play state again before the new song is loaded.
        holder.outer.playButton.setImageResource(R.drawable.ic_twotone_play_circle_filled_24);

        // 获取 musicUrl
        if (!AppUtils2.isFastClick()) {
            AppUtils2.showLoading(holder.outer);

            // A quote is appended so the end marker has a match even at the end of the value. For
            // example, "MUSIC_123" becomes "MUSIC_123\"", and the part between MUSIC_ and the
            // quote is "123".
            j.q.a.a request = j.q.a.a.f(holder.outer, "http://m.kuwo.cn/newh5/singles/songinfoandlrc?musicId=" + AppUtils2.substringBetween((String) holder.songs.get(position).get("MUSICRID") + "\"", "MUSIC_", "\"") + "&httpsStatus=1&reqId=969ba290-4b49-11eb-8db2-ebd372233623");
            request.d("Charset", "UTF-8");
            request.k = new SongInfoCallback(holder);
            request.h();
        }

        // 获取 LRC 歌词
        if (AppUtils2.loadingDialog.isShowing()) {
            j.q.a.a request = j.q.a.a.f(holder.outer, "http://music-api.example:5000/v1/kuwo/lyric?rid=" + AppUtils2.substringBetween((String) holder.songs.get(position).get("MUSICRID") + "\"", "MUSIC_", "\""));
            request.d("Charset", "UTF-8");
            request.k = new LyricCallback(holder);
            request.h();
        }
    }
}
