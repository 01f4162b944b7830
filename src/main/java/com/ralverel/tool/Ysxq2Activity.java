/*
 * Builds the same detail screen as the other two through setUpDetail, with its own back listener.
 * A tap on an episode row goes to EpisodeClickListener with the row's position. The row list
 * starts empty.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.Ysxq2BackClickListener;
import app.listeners.EpisodeClickListener;

/**
 * A chok8 title (extras name, img, url; its card is the shared element "共享元素"): the poster and
 * name, and the episode list (rows name and url, the play page) whose taps EpisodeClickListener and
 * PlayVideoResponseCallback play. The app has no parsing of the detail page, so the list
 * shows the rows it is handed.
 */
public class Ysxq2Activity extends AppCompatActivity {
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The poster card shows only when the intent carries an "img" extra; otherwise setUpDetail
        // hides it.
        recyclerView = YsxqActivity.setUpDetail(this, new Ysxq2BackClickListener(this));
        recyclerView.setAdapter(new EpisodeHolder(new ArrayList<>()));
    }

    public class EpisodeHolder extends YsxqActivity.EpisodeRows {
        public final Ysxq2Activity activity = Ysxq2Activity.this;
        /**
         * The same list the base adapter shows, kept as a field so code holding the adapter can
         * read the rows directly.
         */
        public ArrayList<HashMap<String, Object>> episodes;

        public EpisodeHolder(ArrayList<HashMap<String, Object>> episodes) {
            super(episodes);
            this.episodes = episodes;
        }

        @Override
        View.OnClickListener click(int position) {
            // Each row's listener is made when asked for and holds the adapter and that row's
            // position.
            return new EpisodeClickListener(this, position);
        }
    }
}
