/*
 * Toggles playback of the activity's media player, reached through the holder's outer chain. The
 * isPlaying() result picks the branch. Starting shows the pause icon and posts playbackRunnable to
 * the handler. Pausing shows the play icon and removes that runnable from the handler.
 */
package app.listeners;

import android.view.View;

import com.anime.toolbox.R;

public final class PlayToggleListener implements View.OnClickListener {
    public final SongInfoCallback.SongPlayer.MusicListHolder holder;

    public PlayToggleListener(SongInfoCallback.SongPlayer.MusicListHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (!holder.outer.outer.holder.outer.mediaPlayer.isPlaying()) {
            holder.outer.outer.holder.outer.mediaPlayer.start();
            holder.outer.outer.holder.outer.playButton.setImageResource(R.drawable.ic_twotone_pause_circle_filled_24);
            // Posting playbackRunnable again on each start lets it run again after a pause.
            holder.outer.outer.holder.outer.handler.post(holder.outer.outer.holder.outer.playbackRunnable);
        } else {
            holder.outer.outer.holder.outer.mediaPlayer.pause();
            holder.outer.outer.holder.outer.playButton.setImageResource(R.drawable.ic_twotone_play_circle_filled_24);
            // Removing the callbacks stops playbackRunnable from running while playback is paused.
            holder.outer.outer.holder.outer.handler.removeCallbacks(holder.outer.outer.holder.outer.playbackRunnable);
        }
    }
}
