/*
 * Lets the user pick a picture through the shared image-tool screen and blurs it before the base
 * class handles it. The pick and save buttons are wired to their own listeners, which receive the
 * activity.
 */
package com.ralverel.tool;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.anime.toolbox.R;
import com.ralverel.tool.utils.BitmapPixelUtil;

import app.listeners.BlurGenerateListener;
import app.listeners.BlurPickImageListener;

/**
 * 毛玻璃图片生成: the picked picture shown blurred like frosted glass (a radius of a fortieth of its longer side),
 * which the save button saves.
 */
public class BlurActivity extends ImageToolActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_image_tool, "毛玻璃图片生成", null);
        findViewById(R.id.xztp).setOnClickListener(new BlurPickImageListener(this));
        findViewById(R.id.bctp).setOnClickListener(new BlurGenerateListener(this));
    }

    @Override
    protected void onPicked(int requestCode, String path, Bitmap picked) {
        // The radius is a fortieth of the longer side, at least 2; integer division drops the
        // remainder. A 1200×800 picture gets 30, while a 60×40 one gets max(2, 1) = 2.
        int radius = Math.max(2, Math.max(picked.getWidth(), picked.getHeight()) / 40);
        // The base class receives the blurred bitmap in place of the picked one, so whatever it
        // shows or later saves is already blurred.
        super.onPicked(requestCode, path, BitmapPixelUtil.blur(picked, radius));
    }
}
