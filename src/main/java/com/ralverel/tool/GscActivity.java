/*
 * Shows items as text rows through the shared row adapter, and each row's text is its "id" value.
 * A tap hands the position to GscDetailClickListener. That listener reaches the activity and its
 * items through the adapter's activity field.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.GscDetailClickListener;
import app.util.ViewUtils;

/**
 * 古诗词查询: a list of poems, each row opening its detail page (GsxqActivity) by the row's "id". The
 * search and its list request are not in the code, so the list shows the rows put in items.
 */
public class GscActivity extends AppCompatActivity {

    public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_text_list, "古诗词查询", v -> onBackPressed());
        recyclerView = findViewById(R.id.rv);
        recyclerView.setAdapter(new ItemAdapter(items));
    }

    public class ItemAdapter extends TextToolScreen.RowAdapter {
        public GscActivity activity = GscActivity.this;

        public ItemAdapter(ArrayList<HashMap<String, Object>> items) {
            super(items);
        }

        @Override
        CharSequence text(int position) {
            // The row shows the raw "id" value; a row without one reads "null", because
            // String.valueOf turns a null into that word.
            return String.valueOf(items.get(position).get("id"));
        }

        @Override
        View.OnClickListener click(int position) {
            return new GscDetailClickListener(this, position);
        }
    }
}
