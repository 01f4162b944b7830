/*
 * Builds the music search screen: a song list, a lyric view and a bottom sheet with a mini player
 * bar, all looked up once in onCreate and kept in public fields so the listeners and callbacks
 * handed this activity can reach them. One MediaPlayer and one main-thread Handler last for the
 * screen's whole life. playbackRunnable polls the player through that handler, and onDestroy stops
 * the polling before it frees the player. Rows are HashMaps keyed by song fields, and each tap
 * hands the adapter and the row's position to MusicItemClickListener.
 */
package com.ralverel.tool;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.ExpandSheetListener;
import app.listeners.MusicBackClickListener;
import app.listeners.MusicItemClickListener;
import app.listeners.MusicToMainClickListener;
import app.listeners.PermissionRequestListener;
import app.util.ViewUtils;
import me.wcy.lrcview.LrcView;

/**
 * 音乐搜索器: a list of kuwo songs (rows with "MUSICRID", shown by "SONGNAME" and "ARTIST"); a tap
 * fetches the song (SongInfoCallback plays it in the player sheet) and its lyric (LyricCallback). The
 * sheet's mini bar shows title and artist, play/pause and download; tapped, it opens to the lyric.
 */
public class MusicActivity extends AppCompatActivity {
    public static int status;
    public LrcView lrcView;
    /**
     * Created with the activity and reused for every song; once onDestroy releases it, no further
     * call on it is valid.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public ImageView playButton;
    public View downloadButton;
    public TextView titleView;
    public TextView artistView;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public BottomSheetBehavior<View> sheetBehavior;
    /**
     * Bound to the main looper, so the runnables it posts may touch the views.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /** While playing: moves the progress bar on, twice a second. */
    public Runnable playbackRunnable = new Runnable() {
        @Override
        public void run() {
            progressBar.setMax(mediaPlayer.getDuration());
            progressBar.setProgress(mediaPlayer.getCurrentPosition());
            // Reposts itself, so once started it keeps running until removeCallbacks; at 500 ms a
            // three-minute song gets 360 updates.
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_music, "音乐搜索器", new MusicBackClickListener(this));
        findViewById(R.id.music_home).setOnClickListener(new MusicToMainClickListener(this));
        findViewById(R.id.music_permission).setOnClickListener(new PermissionRequestListener(this));
        recyclerView = findViewById(R.id.music_list);
        // Starts with an empty list so the view has an adapter before any results exist.
        recyclerView.setAdapter(new SongAdapter(new ArrayList<>()));
        lrcView = findViewById(R.id.music_lrc);
        playButton = findViewById(R.id.music_play);
        downloadButton = findViewById(R.id.music_download);
        titleView = findViewById(R.id.music_title);
        artistView = findViewById(R.id.music_artist);
        progressBar = findViewById(R.id.music_progress);
        sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.music_sheet));
        findViewById(R.id.music_bar).setOnClickListener(new ExpandSheetListener(sheetBehavior));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed before release, since a pending run would otherwise query a released player.
        handler.removeCallbacks(playbackRunnable);
        mediaPlayer.release();
    }

    /** The song list under the name LyricCallback gives it. */
    public abstract class SongLoader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Lets code that holds only the adapter reach the activity's views and player.
         */
        public final MusicActivity outer = MusicActivity.this;
    }

    public class SongAdapter extends SongLoader {
        public ArrayList<HashMap<String, Object>> songs;

        public SongAdapter(ArrayList<HashMap<String, Object>> songs) {
            this.songs = songs;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; it keeps no
            // view fields, so every bind looks the text views up again.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.song_name)).setText((CharSequence) songs.get(position).get("SONGNAME"));
            ((TextView) holder.itemView.findViewById(R.id.song_artist)).setText((CharSequence) songs.get(position).get("ARTIST"));
            // Set again on every bind because recycled rows change position; the listener keeps
            // the position as it was at bind time. A missing key gives a null text, and a value
            // that is not a CharSequence fails the casts above.
            holder.itemView.setOnClickListener(new MusicItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return songs.size();
        }
    }
}
