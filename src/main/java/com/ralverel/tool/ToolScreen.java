/*
 * Holds CardAdapter, which binds each item map into an item_card row. "name" fills R.id.name, and
 * Glide loads the value under the adapter's pictureKey into R.id.picture. The subclass's click
 * gets the picture view and the position. Either part is hidden when its value is missing, so one
 * adapter serves lists of pictures, of names, or of both.
 */
package com.ralverel.tool;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the online image tools' screens share: the base of their list adapters (a card per item with its
 * picture and, where the item has one, its name). Their bars and toolbar: ViewUtils.setupToolScreen.
 */
final class ToolScreen {

    private ToolScreen() {
    }

    /** Rows of cards over a list of items that the screen shares with its listeners. */
    abstract static class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<HashMap<String, Object>> items;
        private final String pictureKey;

        /** pictureKey names the items' picture address; null for items shown by their name alone. */
        CardAdapter(ArrayList<HashMap<String, Object>> items, String pictureKey) {
            this.items = items;
            this.pictureKey = pictureKey;
        }

        /** The address of the item's picture, or null. */
        Object picture(HashMap<String, Object> item) {
            // For example, with pictureKey "img" an item without "img" gives null, and that hides
            // the picture.
            return pictureKey == null ? null : item.get(pictureKey);
        }

        /** What a tap on the card of the item at position does. */
        abstract View.OnClickListener click(ImageView picture, int position);

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HashMap<String, Object> item = items.get(position);
            ImageView image = holder.itemView.findViewById(R.id.picture);
            TextView name = holder.itemView.findViewById(R.id.name);
            Object title = item.get("name");
            // Text and visibility are both set on every bind; otherwise a recycled row would keep
            // the name and visibility of the item it showed before. An item with no "name" hides
            // the label.
            name.setText(title == null ? "" : title.toString());
            name.setVisibility(title == null ? View.GONE : View.VISIBLE);
            Object address = picture(item);
            // With no address Glide is not called, so the view may still hold an older picture,
            // but it is GONE.
            image.setVisibility(address == null ? View.GONE : View.VISIBLE);
            if (address != null) {
                Glide.with(image).load(address).into(image);
            }
            // The picture view goes to the listener along with the position, even when it is GONE.
            holder.itemView.setOnClickListener(click(image, position));
        }

        @Override
        public int getItemCount() {
            // a failed request leaves no list
            return items == null ? 0 : items.size();
        }
    }
}
