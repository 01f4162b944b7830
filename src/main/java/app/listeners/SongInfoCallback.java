/*
 * Three nested objects share one MusicActivity: onResponse resets its MediaPlayer and starts an
 * asynchronous prepare, SongPlayer runs when preparation ends, and a MusicListHolder made for each
 * prepared song serves as the completion listener and as what the play and download buttons are
 * given. The activity's handler gets playbackRunnable posted when a song starts and removed both
 * before a new song loads and when one ends.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.anime.toolbox.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralverel.tool.MusicActivity;

import java.util.HashMap;
import java.util.Map;

import app.net.AppUtils2;

/**
 * The kuwo song reply: closes the loading dialog, puts the song's name and artist (data.songinfo:
 * songName, artist) on the player sheet and plays its "url"; once it plays, SongPlayer hands play/pause
 * and download the song through a MusicListHolder.
 */
public class SongInfoCallback extends j.q.a.d.c {
    public final MusicActivity.SongAdapter holder;

    public SongInfoCallback(MusicActivity.SongAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(String response, Exception e) {
        AppUtils2.loadingDialog.dismiss();
        try {
            HashMap<String, Object> reply = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // The song is copied into its own HashMap, apart from the parsed reply; a missing
            // "data" or "songinfo" throws here and ends in the catch below, leaving the player
            // untouched.
            HashMap<String, Object> song = new HashMap<>((Map<String, Object>) ((Map<?, ?>) reply.get("data")).get("songinfo"));
            MusicActivity activity = holder.outer;
            activity.titleView.setText((String) song.get("songName"));
            activity.artistView.setText((String) song.get("artist"));
            // Removing playbackRunnable first means no earlier post of it stays pending while the
            // player switches songs.
            activity.handler.removeCallbacks(activity.playbackRunnable);
            // reset must come before setDataSource, since MediaPlayer accepts a new data source
            // only in its idle state.
            activity.mediaPlayer.reset();
            activity.mediaPlayer.setDataSource((String) song.get("url"));
            activity.mediaPlayer.setOnPreparedListener(new SongPlayer(song));
            // prepareAsync returns at once; playback and the new button listeners come later, in
            // SongPlayer.onPrepared.
            activity.mediaPlayer.prepareAsync();
        } catch (Exception ignored) {
            // no reply, no song in it, or a song that can't be played: the sheet keeps what it had
        }
    }

    /** Starts the prepared song and gives the sheet's buttons to it. */
    public class SongPlayer implements MediaPlayer.OnPreparedListener {
        public final SongInfoCallback outer = SongInfoCallback.this;
        public final HashMap<String, Object> song;

        public SongPlayer(HashMap<String, Object> song) {
            this.song = song;
        }

        @Override
        public void onPrepared(MediaPlayer player) {
            MusicActivity activity = holder.outer;
            player.start();
            activity.playButton.setImageResource(R.drawable.ic_twotone_pause_circle_filled_24);
            // This post pairs with the removeCallbacks calls in onResponse and onCompletion, so at
            // most the current song drives playbackRunnable.
            activity.handler.post(activity.playbackRunnable);
            MusicListHolder list = new MusicListHolder();
            player.setOnCompletionListener(list);
            activity.playButton.setOnClickListener(new PlayToggleListener(list));
            activity.downloadButton.setOnClickListener(new DownloadClickListener(list, song));
        }

        /** The playing song as the sheet's buttons reach it; at its end the play icon comes back. */
        public class MusicListHolder implements MediaPlayer.OnCompletionListener {
            public final SongPlayer outer = SongPlayer.this;

            @Override
            public void onCompletion(MediaPlayer player) {
                MusicActivity activity = holder.outer;
                activity.handler.removeCallbacks(activity.playbackRunnable);
                activity.playButton.setImageResource(R.drawable.ic_twotone_play_circle_filled_24);
            }
        }
    }
}
