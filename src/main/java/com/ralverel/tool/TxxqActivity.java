/*
 * Builds a one-item list from the launching intent's "img" extra and shows it through
 * ImageListHolder. ImageListHolder is a CardAdapter keyed on "img" whose taps go to
 * TxxqSaveDialogListener with the adapter and position. The "name" extra becomes the screen title.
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

import app.listeners.TxxqSaveDialogListener;
import app.util.ViewUtils;

/**
 * One avatar set of 头像大全 (extras "name", "img", its cover, and "url", its page); a tap on a
 * picture offers to save it. The app holds no reading of the set's page, so the list
 * shows the cover it was handed.
 */
public class TxxqActivity extends AppCompatActivity {
    /** The pictures, each with "img". */
    public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_image_list, getIntent().getStringExtra("name"), v -> onBackPressed());
        HashMap<String, Object> cover = new HashMap<>();
        // A missing extra puts null under "img", and CardAdapter then hides the picture.
        cover.put("img", getIntent().getStringExtra("img"));
        items.add(cover);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setAdapter(new ImageListHolder(items));
    }

    public class ImageListHolder extends ToolScreen.CardAdapter {
        /**
         * Lets the save listener, which only receives the adapter, reach the activity and its
         * items.
         */
        public TxxqActivity activity = TxxqActivity.this;

        public ImageListHolder(ArrayList<HashMap<String, Object>> items) {
            // The items carry no "name", so every card shows only its picture.
            super(items, "img");
        }

        @Override
        View.OnClickListener click(ImageView picture, int position) {
            return new TxxqSaveDialogListener(this, position);
        }
    }
}
