/*
 * Overrides onPicked to build the sketch before the base class gets the picture. The grey pixels
 * go into grey, their negative is blurred, and the two are combined pixel by pixel back into grey.
 * A new bitmap made from grey is then handed to super.onPicked. The buttons get
 * LaunchClickListener and TpsmClickListener.
 */
package com.ralverel.tool;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.anime.toolbox.R;
import com.ralverel.tool.utils.BitmapPixelUtil;

import app.listeners.LaunchClickListener;
import app.listeners.TpsmClickListener;
import pixel.filter.GrayscaleHandler;
import pixel.filter.InvertHandler;

/**
 * 图片转素描图: the picked picture shown as a pencil sketch, which the save button saves. The sketch is the grey
 * picture colour-dodged with its blurred negative: flat areas go white, edges stay dark.
 */
public class TpsmActivity extends ImageToolActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_image_tool, "图片转素描图", null);
        findViewById(R.id.xztp).setOnClickListener(new LaunchClickListener(this));
        findViewById(R.id.bctp).setOnClickListener(new TpsmClickListener(this));
    }

    @Override
    protected void onPicked(int requestCode, String path, Bitmap picked) {
        int width = picked.getWidth();
        int height = picked.getHeight();
        int[] grey = new int[width * height];
        // grey goes both to the handler and to filter, and is read below as the grey pixels,
        // width*height of them in rows.
        Bitmap greyImage = BitmapPixelUtil.filter(picked, new GrayscaleHandler(grey, width), grey, null);
        int[] negative = new int[width * height];
        Bitmap blurred = BitmapPixelUtil.blur(BitmapPixelUtil.filter(greyImage, new InvertHandler(negative, width), negative, null),
                Math.max(2, Math.max(width, height) / 100));
        // Overwrites negative with the blurred pixels, row by row at the same width.
        blurred.getPixels(negative, 0, width, 0, 0, width, height);
        for (int i = 0; i < grey.length; i++) {
            int g = Color.red(grey[i]);
            int n = Color.red(negative[i]);
            // Colour dodge on the red channel, which equals the other channels in a grey pixel. g
            // 100 with n 155 gives 255, and with n 55 gives 127. n 255 would divide by zero, so it
            // becomes white.
            int v = n >= 255 ? 255 : Math.min(255, g * 255 / (255 - n));
            grey[i] = Color.rgb(v, v, v);
        }
        super.onPicked(requestCode, path, Bitmap.createBitmap(grey, width, height, Bitmap.Config.ARGB_8888));
    }
}
