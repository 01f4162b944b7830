/*
 * Lists one row per entry of items, labelled by position rather than by content. A tap hands the
 * adapter and position to VoicePlayClickListener. All taps share the one MediaPlayer created with
 * the activity, and onDestroy releases it, so nothing may use the player once the screen is gone.
 */
package com.ralverel.tool;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.VoicePlayClickListener;
import app.util.ViewUtils;

/**
 * 字典查询: a row per pronunciation, a tap plays the row's "voices" audio through the one shared player,
 * which is released with the screen. The lookup itself is not in the code, so the list shows the rows
 * put in items.
 */
public class ZdActivity extends AppCompatActivity {

    public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Made once per screen and reached by listeners through the adapter's activity field.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_text_list, "字典查询", v -> onBackPressed());
        recyclerView = findViewById(R.id.rv);
        recyclerView.setAdapter(new VoiceHolder(items));
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy; a released player can't be prepared or started again.
        mediaPlayer.release();
        super.onDestroy();
    }

    public class VoiceHolder extends TextToolScreen.RowAdapter {
        public ZdActivity activity = ZdActivity.this;

        public VoiceHolder(ArrayList<HashMap<String, Object>> items) {
            super(items);
        }

        @Override
        CharSequence text(int position) {
            // Rows are numbered from 1, so position 0 reads "▶ 读音 1".
            return "▶ 读音 " + (position + 1);
        }

        @Override
        View.OnClickListener click(int position) {
            return new VoicePlayClickListener(this, position);
        }
    }
}
