/*
 * Runs keyword searches and loads further pages through its listeners, which read and write the
 * public fields. items is the list handed to the grid adapter, so the listeners work on the data
 * the grid shows. Saving and sharing fetch the picture first with fetchImage, which blocks on
 * Glide, so it must run off the main thread. saveImage then copies the cached file to its
 * destination.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.ralverel.tool.utils.FileUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.BqbLoadMoreListener;
import app.listeners.BqbSearchListener;
import app.listeners.ChoiceDialogListener;
import app.util.ViewUtils;

/**
 * 表情包搜索: searches dbbqb.com for stickers by keyword and shows them in a grid that loads more on
 * a pull up; a tap offers to save or share one.
 */
public class BqbActivity extends AppCompatActivity {
    public TextInputEditText keywordInput;
    /** The start of a new search's first page. */
    public int startOffset = 0;
    /** The start of the last page loaded. */
    public int offset = 0;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /** The stickers shown, each with "path" (its address below https://image.dbbqb.com/). */
    public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    /** The page last loaded by a pull up. */
    public ArrayList<HashMap<String, Object>> pageItems;
    /** The option chosen in a sticker's dialog. */
    public String selectedOption = "";
    /** Where the last sticker was saved. */
    public String savedFilePath;
    /** Where the sticker being shared is put. */
    public String shareFilePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_bqb, "表情包搜索", v -> onBackPressed());
        // A fixed name in the app's external cache directory, so every share uses the same path.
        shareFilePath = new File(getExternalCacheDir(), "bqb_share").getAbsolutePath();
        keywordInput = findViewById(R.id.textInputEditText);
        recyclerView = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.srl);
        // The adapter is handed the same items list that the search and load-more listeners work
        // on.
        recyclerView.setAdapter(new BqbAdapter(items));
        findViewById(R.id.search).setOnClickListener(new BqbSearchListener(this));
        refreshLayout.setOnLoadMoreListener(new BqbLoadMoreListener(this));
    }

    /**
     * Downloads the picture at url (from Glide's cache when the grid has shown it) and gives the
     * file's path, or null when it can't be had. Not for the main thread.
     */
    public static String fetchImage(BqbActivity activity, String url) {
        try {
            // downloadOnly yields the file in Glide's disk cache, and get() blocks until the
            // download finishes. Any failure, including an interrupted wait, becomes null.
            return Glide.with(activity.getApplicationContext()).downloadOnly().load(url).submit().get().getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /** Copies the downloaded picture at image to path; nothing is written when there is no picture. */
    public void saveImage(String image, String path) {
        // Null is what fetchImage gives on failure, so its result can be passed straight in
        // without a check.
        if (image != null) {
            FileUtil.copyFile(image, path);
        }
    }

    public class BqbAdapter extends ToolScreen.CardAdapter {
        public BqbActivity activity = BqbActivity.this;

        public BqbAdapter(ArrayList<HashMap<String, Object>> items) {
            super(items, "path");
        }

        @Override
        Object picture(HashMap<String, Object> item) {
            return "https://image.dbbqb.com/" + item.get("path");
        }

        @Override
        View.OnClickListener click(ImageView picture, int position) {
            // Unlike the other screens, the listener gets the card's ImageView as well as its
            // position.
            return new ChoiceDialogListener(this, picture, position);
        }
    }
}
