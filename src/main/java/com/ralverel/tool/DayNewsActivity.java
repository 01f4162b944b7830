/*
 * Shows the news pictures through the shared card adapter. A tap loads one as a bitmap with Glide,
 * writes it as a PNG under 每日60秒早报 on a new thread, and asks the media scanner to index the file.
 * The loading dialog opened at the start is closed here only when writing fails. On success,
 * MediaScanListener receives the adapter and the path.
 */
package com.ralverel.tool;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.DayNewsBackClickListener;
import app.listeners.MediaScanListener;
import app.net.AppUtils2;
import app.util.ViewUtils;

/**
 * 每日60秒早报: the day's news pictures; a tap saves one. The app names no address for them,
 * so the list holds what is put in items.
 */
public class DayNewsActivity extends AppCompatActivity {
    /** The news pictures, each with "img". */
    public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_image_list, "每日60秒早报", new DayNewsBackClickListener(this));
        recyclerView = findViewById(R.id.rv);
        recyclerView.setAdapter(new NewsAdapter(items));
    }

    public class NewsAdapter extends ToolScreen.CardAdapter {
        public DayNewsActivity activity = DayNewsActivity.this;

        public NewsAdapter(ArrayList<HashMap<String, Object>> items) {
            super(items, "img");
        }

        @Override
        View.OnClickListener click(ImageView picture, int position) {
            // A tap saves straight away; no dialog asks first.
            return v -> save(position);
        }

        /** Saves the picture at position; MediaScanListener reports it once the gallery has it. */
        public void save(int position) {
            AppUtils2.showLoading(activity);
            // Glide calls onResourceReady on the main thread, so the file write below is moved to
            // a thread of its own.
            Glide.with(activity).asBitmap().load(items.get(position).get("img")).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                    new Thread(() -> {
                        // The file name is built from "Image-", the current time in the HH-mm-ss
                        // pattern and ".png".
                        String path = AppUtils2.saveBitmap(activity, bitmap, "/每日60秒早报/", ViewUtils.appendDateAndSuffix(
                                new SimpleDateFormat("HH-mm-ss"), ViewUtils.newBuilder("Image-"), ".png"));
                        // A null path means nothing was written, so there is nothing to scan, and
                        // the loading dialog is closed here instead.
                        if (path != null) {
                            // Null MIME types leave the scanner to work out the type from the
                            // file; the listener is given the path so it can report where the file
                            // went.
                            MediaScannerConnection.scanFile(activity, new String[]{path}, null,
                                    new MediaScanListener(NewsAdapter.this, path));
                        } else {
                            AppUtils2.loadingDialog.dismiss();
                        }
                    }).start();
                }
            });
        }
    }
}
