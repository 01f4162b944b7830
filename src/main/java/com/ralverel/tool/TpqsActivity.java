/*
 * Shows the picked picture and answers touches on it. pickColor turns the touch point into picture
 * pixel coordinates through the inverse of imageView's image matrix, then shows that pixel's
 * colour. The pick button goes to TpqsMultiClick.
 */
package com.ralverel.tool;

import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.anime.toolbox.R;

import app.listeners.TpqsMultiClick;

/**
 * 图片取色: the picked picture; touching it shows the colour under the finger as a swatch and #RRGGBB.
 */
public class TpqsActivity extends ImageToolActivity {
    public View colorView;
    public TextView colorText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_tpqs, "图片取色", null);
        colorView = findViewById(R.id.color_view);
        colorText = findViewById(R.id.color_text);
        findViewById(R.id.xztp).setOnClickListener(new TpqsMultiClick(this));
        // Returning false on the first touch of a gesture means Android sends no more events of
        // that gesture. A touch that starts outside the picture therefore never picks a colour
        // while the finger moves.
        imageView.setOnTouchListener((View v, MotionEvent event) -> pickColor(event.getX(), event.getY()));
    }

    /** The pick button (one click a second): opens the picker. */
    public void handleClick() {
        startActivityForResult(pickIntent, 101);
    }

    /** Shows the colour of the picture's pixel under this point of imageView; false when there is none. */
    public boolean pickColor(float viewX, float viewY) {
        if (selectedImage == null) {
            return false;
        }
        Matrix toImage = new Matrix();
        // The image matrix maps picture pixels into the view's content area, so its inverse maps
        // back. Padding is subtracted first because that area starts after the padding.
        imageView.getImageMatrix().invert(toImage);
        float[] point = {viewX - imageView.getPaddingLeft(), viewY - imageView.getPaddingTop()};
        toImage.mapPoints(point);
        int x = (int) point[0];
        int y = (int) point[1];
        // Points in the view's empty margins map outside the picture and are refused here rather
        // than passed to getPixel.
        if (x < 0 || y < 0 || x >= selectedImage.getWidth() || y >= selectedImage.getHeight()) {
            return false;
        }
        int color = selectedImage.getPixel(x, y);
        colorView.setBackgroundColor(color);
        // Alpha is masked off and the rest padded to six hex digits, e.g. 0x800000FF gives
        // "#0000FF".
        colorText.setText(String.format("#%06X", color & 0xFFFFFF));
        return true;
    }
}
