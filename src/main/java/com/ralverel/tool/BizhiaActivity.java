/*
 * Shows one category's wallpapers through the shared card adapter, under the title passed as the
 * "bt" extra. Each tap goes to BizhiaOptionsClickListener. The activity's public fields carry
 * state between that listener and what it starts: selectedOption holds the dialog's choice, and
 * wallpaperUri holds the last media-store entry.
 */
package com.ralverel.tool;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.BizhiaOptionsClickListener;
import app.util.ViewUtils;

/**
 * The wallpapers of one 壁纸大全 category (extras "bt", its name, and "id"); a tap offers to set the
 * wallpaper or save it. The app names no address for them, so the list holds what is put
 * in items.
 */
public class BizhiaActivity extends AppCompatActivity {
    /** The wallpapers, each with "wp", the full-size picture's address. */
    public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    public RecyclerView recyclerView;
    /** The option chosen in the dialog: "设置为壁纸" or "保存到本地". */
    public String selectedOption;
    /** The copy last put in the media store to be set as wallpaper; the next one replaces it. */
    public Uri wallpaperUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra gives null when "bt" is absent, and that value is passed on unchanged as
        // the title.
        ViewUtils.setupToolScreen(this, R.layout.activity_image_list, getIntent().getStringExtra("bt"), v -> onBackPressed());
        recyclerView = findViewById(R.id.rv);
        recyclerView.setAdapter(new WallpaperAdapter(items));
    }

    public class WallpaperAdapter extends ToolScreen.CardAdapter {
        public BizhiaActivity activity = BizhiaActivity.this;

        public WallpaperAdapter(ArrayList<HashMap<String, Object>> items) {
            // "wp" is the same key that holds each wallpaper's full-size address, so the card and
            // the later actions use one value.
            super(items, "wp");
        }

        @Override
        View.OnClickListener click(ImageView picture, int position) {
            return new BizhiaOptionsClickListener(this, position);
        }
    }
}
