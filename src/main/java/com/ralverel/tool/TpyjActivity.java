/*
 * Overrides onPicked to draw the picked picture through a BitmapShader, as one rounded rectangle,
 * into a new transparent ARGB bitmap. That copy is handed to super.onPicked in place of the
 * original. Pick, save and back each go to their Tpyj listener with the activity.
 */
package com.ralverel.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;

import com.anime.toolbox.R;

import app.listeners.TpyjBackListener;
import app.listeners.TpyjPickImageListener;
import app.listeners.TpyjSaveListener;

/**
 * 圆角图片生成: the picked picture shown with rounded corners (a radius of an eighth of its shorter side, the corners
 * see-through), which the save button saves.
 */
public class TpyjActivity extends ImageToolActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_image_tool, "圆角图片生成", new TpyjBackListener(this));
        findViewById(R.id.xztp).setOnClickListener(new TpyjPickImageListener(this));
        findViewById(R.id.bctp).setOnClickListener(new TpyjSaveListener(this));
    }

    @Override
    protected void onPicked(int requestCode, String path, Bitmap picked) {
        // A new ARGB_8888 bitmap starts fully transparent, and that is what leaves the corners
        // clear.
        Bitmap rounded = Bitmap.createBitmap(picked.getWidth(), picked.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rectangle is exactly the picture's size, so the shader paints the picture's own
        // pixels and the CLAMP edges never show.
        paint.setShader(new BitmapShader(picked, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // For example, 800x600 gives a radius of 75 pixels.
        float radius = Math.min(picked.getWidth(), picked.getHeight()) / 8f;
        new Canvas(rounded).drawRoundRect(new RectF(0, 0, picked.getWidth(), picked.getHeight()), radius, radius, paint);
        super.onPicked(requestCode, path, rounded);
    }
}
