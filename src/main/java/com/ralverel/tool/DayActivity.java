/*
 * Lists the events held in items as text rows through the shared row adapter. Each row shows the
 * event's "gk", and a tap passes the position to EventSummaryClickListener. That listener reaches
 * the activity through the adapter's activity field.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.EventSummaryClickListener;
import app.util.ViewUtils;

/**
 * 历史上的今天: the day's events, one card each; a tap shows the event's summary ("gk"). Where the
 * events come from is not in the code, so the list shows the rows put in items.
 */
public class DayActivity extends AppCompatActivity {

    public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_text_list, "历史上的今天", v -> onBackPressed());
        recyclerView = findViewById(R.id.rv);
        recyclerView.setAdapter(new EventAdapter(items));
    }

    public class EventAdapter extends TextToolScreen.RowAdapter {
        public DayActivity activity = DayActivity.this;

        public EventAdapter(ArrayList<HashMap<String, Object>> items) {
            super(items);
        }

        @Override
        CharSequence text(int position) {
            // String.valueOf turns a missing "gk" into the text "null" instead of failing, and
            // trim drops surrounding whitespace, so "  x\n" shows as "x".
            return String.valueOf(items.get(position).get("gk")).trim();
        }

        @Override
        View.OnClickListener click(int position) {
            return new EventSummaryClickListener(this, position);
        }
    }
}
