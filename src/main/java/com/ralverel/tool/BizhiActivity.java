/*
 * Shows the wallpaper categories held in items through the shared card adapter. Each card's tap
 * goes to BizhiDetailClickListener with that card's position. The listener is built from the
 * adapter and reaches the activity through the adapter's activity field.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.BizhiDetailClickListener;
import app.util.ViewUtils;

/**
 * 壁纸大全: the wallpaper categories by name; a tap opens the category's wallpapers in BizhiaActivity.
 * The app names no address for the categories, so the list holds what is put in items.
 */
public class BizhiActivity extends AppCompatActivity {
    /** The categories, each with "name" and "id". */
    public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_image_list, "壁纸大全", v -> onBackPressed());
        recyclerView = findViewById(R.id.rv);
        recyclerView.setAdapter(new BizhiAdapter(items));
    }

    public class BizhiAdapter extends ToolScreen.CardAdapter {
        /**
         * Exposed so that listeners built from the adapter can reach this activity and its items.
         */
        public BizhiActivity activity = BizhiActivity.this;

        public BizhiAdapter(ArrayList<HashMap<String, Object>> items) {
            // Null where the other image screens pass the map key of the card's picture; a
            // category map carries only "name" and "id".
            super(items, null);
        }

        @Override
        View.OnClickListener click(ImageView picture, int position) {
            return new BizhiDetailClickListener(this, position);
        }
    }
}
