/*
 * Builds the shared detail screen through YsxqActivity.setUpDetail and fills its list with episode
 * rows. A tap on a row goes to PlayItemClickListener with the row's position. The row list starts
 * empty, so nothing shows until rows are added to it.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.PlayItemClickListener;
import app.listeners.Ysxq1BackListener;

/**
 * A zitv.cc title (extras name, url): the name and the episode list (rows name and url, a playable
 * link) whose taps PlayItemClickListener plays. The app has no parsing of the detail page, so
 * the list shows the rows it is handed.
 */
public class Ysxq1Activity extends AppCompatActivity {
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUpDetail sets the layout, toolbar, name and poster from the intent and returns the
        // list to fill.
        recyclerView = YsxqActivity.setUpDetail(this, new Ysxq1BackListener(this));
        recyclerView.setAdapter(new EpisodeListHolder(new ArrayList<>()));
    }

    public class EpisodeListHolder extends YsxqActivity.EpisodeRows {
        /**
         * Gives the play listener, which holds only the adapter, a way back to this screen.
         */
        public final Ysxq1Activity activity = Ysxq1Activity.this;

        public EpisodeListHolder(ArrayList<HashMap<String, Object>> items) {
            super(items);
        }

        @Override
        View.OnClickListener click(int position) {
            return new PlayItemClickListener(this, position);
        }
    }
}
