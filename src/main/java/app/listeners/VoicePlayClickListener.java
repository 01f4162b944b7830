/*
 * Plays the clicked row's voice clip through the activity's one shared MediaPlayer. The player is
 * reset, pointed at the entry's voices value, prepared asynchronously and started once preparation
 * completes; any exception is dropped silently.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.ralverel.tool.ZdActivity;

public class VoicePlayClickListener implements View.OnClickListener {
    public final ZdActivity.VoiceHolder holder;
    public final int position;

    public VoicePlayClickListener(ZdActivity.VoiceHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // Resetting first lets the same player switch to a new clip from any state, stopping
            // whatever was playing.
            holder.activity.mediaPlayer.reset();
            // Any value type works here, because toString is applied.
            holder.activity.mediaPlayer.setDataSource(holder.items.get(position).get("voices").toString());
            holder.activity.mediaPlayer.prepareAsync();
            holder.activity.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    holder.activity.mediaPlayer.start();
                }
            });
            holder.activity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                }
            });
        } catch (Exception ignored) {
        }
    }
}
