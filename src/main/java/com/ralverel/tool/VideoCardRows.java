/*
 * Base adapter for item_video rows. A subclass picks the keys for the badge and the line and
 * supplies onTap. Binding loads "img" with Glide and writes "name", the badge and the line into
 * three text views. The row list is kept by reference and read on every bind and count.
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
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The search and browse screens' and the film tab's title cards (item_video): poster "img", name "name",
 * and the badge and line under it from the keys each screen's parser writes; a tap on the card goes to the
 * screen's listener with the poster card, the shared element "共享元素".
 */
public abstract class VideoCardRows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<HashMap<String, Object>> rows;
    private final String badgeKey;
    private final String lineKey;

    /**
     * badgeKey and lineKey may name keys that a row lacks; the matching text view then shows empty
     * text.
     */
    protected VideoCardRows(ArrayList<HashMap<String, Object>> rows, String badgeKey, String lineKey) {
        this.rows = rows;
        this.badgeKey = badgeKey;
        this.lineKey = lineKey;
    }

    protected abstract View.OnClickListener onTap(MaterialCardView poster, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // Values under "name" and the two keys are cast to CharSequence, so they must be strings
        // or null; null shows empty text.
        HashMap<String, Object> row = rows.get(position);
        Glide.with(view).load(row.get("img")).into((ImageView) view.findViewById(R.id.imageview1));
        ((TextView) view.findViewById(R.id.textview1)).setText((CharSequence) row.get("name"));
        ((TextView) view.findViewById(R.id.textview2)).setText((CharSequence) row.get(badgeKey));
        ((TextView) view.findViewById(R.id.textview3)).setText((CharSequence) row.get(lineKey));
        // The tap listener goes on cardview1, the whole card, while cardview2, the poster, is only
        // passed along to onTap.
        view.findViewById(R.id.cardview1).setOnClickListener(onTap(view.findViewById(R.id.cardview2), position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
