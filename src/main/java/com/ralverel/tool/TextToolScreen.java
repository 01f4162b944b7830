package com.ralverel.tool;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the online text tools' screens share: their system bars and toolbar, and the base of their list
 * adapters (a card of text per row, which a tap hands to the row's listener).
 */
final class TextToolScreen {

    private TextToolScreen() {
    }

    /** Shows the layout with the system bars of the other tool screens and a toolbar whose arrow goes back. */
    static void setUp(AppCompatActivity activity, int layout, CharSequence title) {
        activity.setContentView(layout);
        ImmersionBar immersionBar = ImmersionBar.with(activity);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.appbarColor);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.autoDarkModeEnable(true);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
    }

    /** Rows of text cards over a list of rows that the screen shares with its listeners. */
    abstract static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<HashMap<String, Object>> items;

        RowAdapter(ArrayList<HashMap<String, Object>> items) {
            this.items = items;
        }

        /** The text the card of the row at position shows. */
        abstract CharSequence text(int position);

        /** What a tap on the card of the row at position does. */
        abstract View.OnClickListener click(int position);

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.text1)).setText(text(position));
            holder.itemView.setOnClickListener(click(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
