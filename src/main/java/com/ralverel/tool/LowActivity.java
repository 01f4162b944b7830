/*
 * Low-poly picture screen built on ImageToolActivity's picker: one button picks, one makes and one
 * saves, and each listener receives this activity. The generated flag ties a made result to the
 * picture now on screen.
 */
package com.ralverel.tool;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.anime.toolbox.R;

import app.listeners.LowGenerateListener;
import app.listeners.LowMakeListener;
import app.listeners.LowPickImageListener;

/**
 * LowPoly图片生成: the picked picture redrawn in flat triangles (StartPolyFun), then saved from the screen.
 */
public class LowActivity extends ImageToolActivity {
    public boolean generated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_low, "LowPoly图片生成", null);
        findViewById(R.id.xztp).setOnClickListener(new LowPickImageListener(this));
        findViewById(R.id.zz).setOnClickListener(new LowMakeListener(this));
        findViewById(R.id.bctp).setOnClickListener(new LowGenerateListener(this));
    }

    @Override
    protected void onPicked(int requestCode, String path, Bitmap picked) {
        // The base call stores and shows the new picture. generated is cleared after it, because a
        // result made earlier belongs to the previous picture.
        super.onPicked(requestCode, path, picked);
        generated = false;
    }
}
