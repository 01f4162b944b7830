/*
 * Keeps the networks in entries and shows them through WifiAdapter. WifiAdapter binds each map's
 * "name" and "pass" into an item_wifi row and gives taps to WifiItemClickListener with the adapter
 * and position. The adapter shares the activity's list by reference, so code that adds entries
 * must also notify adapter.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.listeners.WifiItemClickListener;
import app.util.ViewUtils;

/**
 * WIFI密码查看: the saved networks, each with its name and password; a tap copies either. The first
 * commit holds no code that reads the saved networks, so the list starts empty.
 */
public class WifiActivity extends AppCompatActivity {

    /** The networks shown, each with "name" and "pass". */
    public final List<HashMap<String, Object>> entries = new ArrayList<>();
    public RecyclerView recyclerView;
    public WifiAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_wifi, "WIFI密码查看", v -> onBackPressed());

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passes the same list, not a copy, so entries and adapter.entries are one object.
        adapter = new WifiAdapter(this, entries);
        recyclerView.setAdapter(adapter);
    }

    public class WifiAdapter extends RecyclerView.Adapter<WifiAdapter.Holder> {
        /**
         * Kept explicitly so that code holding only the adapter can reach the activity.
         */
        public final WifiActivity wifiActivity;
        public final List<HashMap<String, Object>> entries;

        public WifiAdapter(WifiActivity wifiActivity, List<HashMap<String, Object>> entries) {
            this.wifiActivity = wifiActivity;
            this.entries = entries;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // String.valueOf turns a missing value into the text "null" rather than failing.
            holder.name.setText(String.valueOf(entries.get(position).get("name")));
            holder.pass.setText(String.valueOf(entries.get(position).get("pass")));
            // Set on every bind, so a recycled row takes the new position.
            holder.itemView.setOnClickListener(new WifiItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        /**
         * Looks up the two text views once per row view, so each bind only sets their text.
         */
        public class Holder extends RecyclerView.ViewHolder {
            public final TextView name;
            public final TextView pass;

            public Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.wifi_name);
                pass = itemView.findViewById(R.id.wifi_pass);
            }
        }
    }
}
