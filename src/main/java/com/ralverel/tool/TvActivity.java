/*
 * Sets up the channel list with an empty list of rows, drawn by TvItemList. TvItemList inherits
 * its row drawing from YsxqActivity.EpisodeRows and only supplies the tap action:
 * TvItemClickListener with the adapter and position.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.TvItemClickListener;
import app.util.ViewUtils;

/**
 * Live TV: the channel list (rows name and url); a tap plays the channel in PlayerActivity. The first
 * commit holds no channel source, so the list shows the rows it is handed.
 */
public class TvActivity extends AppCompatActivity {
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_tv, "电视直播", v -> onBackPressed());
        recyclerView = findViewById(R.id.tv_list);
        // The list passed in is held nowhere else here, so rows can reach it only through the
        // adapter.
        recyclerView.setAdapter(new TvItemList(new ArrayList<>()));
    }

    public class TvItemList extends YsxqActivity.EpisodeRows {
        /**
         * Gives the listener, which receives the adapter, a way back to the activity.
         */
        public final TvActivity activity = TvActivity.this;

        public TvItemList(ArrayList<HashMap<String, Object>> items) {
            super(items);
        }

        @Override
        View.OnClickListener click(int position) {
            return new TvItemClickListener(this, position);
        }
    }
}
