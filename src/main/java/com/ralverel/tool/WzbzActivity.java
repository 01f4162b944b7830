/*
 * Shows the wallpapers in items as a picture grid in which the adapter reads each entry's "img". A
 * tap on a cell hands the adapter and position to WzbzSaveClickListener, which offers the save.
 * items starts empty and nothing here fills it.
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

import app.listeners.WzbzBackListener;
import app.listeners.WzbzSaveClickListener;
import app.util.ViewUtils;

/**
 * 王者荣耀图集: a grid of wallpapers; a tap offers to save one. The app names no address for
 * them, so the grid holds what is put in items.
 */
public class WzbzActivity extends AppCompatActivity {
    /** The wallpapers, each with "img". */
    public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back goes to WzbzBackListener rather than a plain onBackPressed.
        ViewUtils.setupToolScreen(this, R.layout.activity_image_list, "王者荣耀图集", new WzbzBackListener(this));
        recyclerView = findViewById(R.id.rv);
        // The adapter is handed items itself, the list this screen exposes.
        recyclerView.setAdapter(new ImageAdapter(items));
    }

    public class ImageAdapter extends ToolScreen.CardAdapter {
        /**
         * Lets listeners that hold only the adapter reach this screen.
         */
        public WzbzActivity activity = WzbzActivity.this;

        public ImageAdapter(ArrayList<HashMap<String, Object>> items) {
            super(items, "img");
        }

        @Override
        View.OnClickListener click(ImageView picture, int position) {
            return new WzbzSaveClickListener(this, position);
        }
    }
}
