/*
 * Shows a grid of pictures from a photo set, and a tap on a card offers to save its picture. The
 * adapter is built on the items list itself, so any code that fills items and notifies the adapter
 * changes what the grid shows.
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

import app.listeners.ItemOptionsListener;
import app.util.ViewUtils;

/**
 * 快手图集下载: the pictures of a Kuaishou photo set; a tap offers to save one. The app holds
 * no link input or reading of a set, so the grid holds what is put in items.
 */
public class KstjActivity extends AppCompatActivity {
    /** The pictures, each with "img". */
    public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_image_list, "快手图集下载", v -> onBackPressed());
        recyclerView = findViewById(R.id.rv);
        recyclerView.setAdapter(new ImageAdapter(items));
    }

    public class ImageAdapter extends ToolScreen.CardAdapter {
        /**
         * Lets ItemOptionsListener, which receives this adapter, reach the activity.
         */
        public KstjActivity activity = KstjActivity.this;

        public ImageAdapter(ArrayList<HashMap<String, Object>> items) {
            super(items, "img");
        }

        @Override
        View.OnClickListener click(ImageView picture, int position) {
            // Each bound card gets a new listener that carries the card's position.
            return new ItemOptionsListener(this, position);
        }
    }
}
