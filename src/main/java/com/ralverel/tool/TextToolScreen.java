/*
 * Holds RowAdapter, a RecyclerView adapter that a subclass completes by supplying each row's text
 * and tap listener. It inflates one layout per row, writes text(position) into R.id.text1 and sets
 * click(position) on the whole row. The outer class is never instantiated.
 */
package com.ralverel.tool;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the online text tools' screens share: the base of their list adapters (a card of text per row,
 * which a tap hands to the row's listener). Their bars and toolbar: ViewUtils.setupToolScreen.
 */
final class TextToolScreen {

    /**
     * Private, so the class only serves as a holder for the nested adapter.
     */
    private TextToolScreen() {
    }

    /**
     * Rows of text cards (item_text, or another layout whose R.id.text1 shows the text) over a list of rows that
     * the screen shares with its listeners.
     */
    abstract static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Public and shared by reference, so a screen that changes this list must notify the
         * adapter. getItemCount reads its size on every call and fails if it is null.
         */
        public ArrayList<HashMap<String, Object>> items;
        private final int layout;

        RowAdapter(ArrayList<HashMap<String, Object>> items) {
            this(items, R.layout.item_text);
        }

        RowAdapter(ArrayList<HashMap<String, Object>> items, int layout) {
            this.items = items;
            this.layout = layout;
        }

        /** The text the card of the row at position shows. */
        abstract CharSequence text(int position);

        /** What a tap on the card of the row at position does. */
        abstract View.OnClickListener click(int position);

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is made. Row views are looked
            // up by id on each bind rather than cached.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.text1)).setText(text(position));
            // Set on every bind, so a recycled row never keeps the listener of the position it
            // showed before.
            holder.itemView.setOnClickListener(click(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
