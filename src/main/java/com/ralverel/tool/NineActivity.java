/*
 * Lets the user pick a picture, cuts it into nine slices and saves them off the main thread with
 * RxJava, then shares the saved files as content Uris. onPicked resets bitmaps, shows the progress
 * views and starts the save stream, whose per-slice consumer, error consumer and completion task
 * all receive this activity. The same files list goes to both the per-slice consumer and the
 * completion task. share reads its files from pathText's tag, so an ArrayList<File> must be stored
 * there before the share button is tapped.
 */
package com.ralverel.tool;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.anime.toolbox.R;
import com.ralverel.tool.utils.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.listeners.ImageFileToUriMapper;
import app.listeners.MediaScanConsumer;
import app.listeners.NineErrorConsumer;
import app.listeners.SaveBitmapFunction;
import app.listeners.ShowCachedSliceTask;
import app.util.ViewUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 九宫格切图: the picked picture cut into 3 x 3 equal slices, saved as JPEGs in the tool's folder; the share button
 * hands the saved slices on.
 */
public class NineActivity extends ImageToolActivity {
    public List<Bitmap> bitmaps = new ArrayList<>();
    public View loadingView;
    public View progressView;
    public View progressLayout;
    public View resultLayout;
    public TextView pathText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_nine, "九宫格切图", null);
        loadingView = findViewById(R.id.loading);
        progressView = findViewById(R.id.progress_text);
        progressLayout = findViewById(R.id.progress_layout);
        resultLayout = findViewById(R.id.result_layout);
        pathText = findViewById(R.id.path_text);
        findViewById(R.id.xztp).setOnClickListener((View v) -> startActivityForResult(pickIntent, 101));
        findViewById(R.id.share).setOnClickListener((View v) -> share());
    }

    @Override
    protected void onPicked(int requestCode, String path, Bitmap picked) {
        super.onPicked(requestCode, path, picked);
        // A fresh list per pick, so slices from an earlier picture are never mixed in.
        bitmaps = new ArrayList<>();
        // Integer division drops the remainder: a 1000 x 700 picture gives 333 x 233 slices, so
        // its last pixel column and last pixel row fall in no slice.
        int width = picked.getWidth() / 3;
        int height = picked.getHeight() / 3;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Row-major order puts slice row * 3 + column at that index, so the list runs left
                // to right, top to bottom.
                bitmaps.add(Bitmap.createBitmap(picked, column * width, row * height, width, height));
            }
        }
        File dir = new File(FileUtil.getAppExternalStorageDir() + "/九宫格切图/");
        dir.mkdirs();
        // Computed once, so all nine saves of this pick get the same prefix.
        String prefix = ViewUtils.appendDateAndSuffix(new SimpleDateFormat("HH-mm-ss"), ViewUtils.newBuilder("Image-"), "");
        resultLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        ArrayList<File> files = new ArrayList<>();
        // Saving runs on the io scheduler and each result comes back on the main thread, so the
        // consumers may update views.
        Observable.fromIterable(bitmaps)
                .map(new SaveBitmapFunction(this, dir, prefix))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MediaScanConsumer(this, files), new NineErrorConsumer(this),
                        new ShowCachedSliceTask(this, dir, files));
    }

    /** Shares the slices that pathText holds, as the media store's content Uris. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void share() {
        Observable<Uri> uris = Observable.fromIterable((ArrayList<File>) pathText.getTag())
                .map(new ImageFileToUriMapper(this));
        // toList waits for every Uri, so one failed mapping takes the error path and no partial
        // list is ever shared; with no scheduler set, all of this runs on the calling thread.
        uris.toList().subscribe((List<Uri> list) -> {
                    Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    send.setType("image/*");
                    send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(list));
                    startActivity(Intent.createChooser(send, "分享"));
                }, (Throwable e) -> {
                    j.y.a.g_2 alert = j.y.a.g_2.a(this);
                    alert.d("分享失败");
                    alert.c("相册里还没有这些切片");
                    alert.b(Color.parseColor("#F44336"));
                    alert.e();
                });
    }
}
