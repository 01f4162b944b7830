/*
 * Runs as a worker thread: it reads activity.selectedImage, builds a jittered point grid over it
 * and paints two flat triangles per grid cell into a new bitmap. It then posts the result to
 * activity.imageView on the UI thread, where it also dismisses AppUtils2.loadingDialog.
 * selectedImage must be set before the thread is started.
 */
package com.ralverel.tool.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.ralverel.tool.LowActivity;

import java.util.Random;

import app.net.AppUtils2;

/**
 * Builds the low-poly picture of LowActivity's selected image off the main thread: a grid of points, the inner
 * ones moved at random within their cell, each cell cut into two triangles, each triangle filled with the colour
 * under its centre. Then shows it and closes the loading dialog.
 */
public class StartPolyFun extends Thread {
    public final LowActivity activity;

    public StartPolyFun(LowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap source = activity.selectedImage;
        int width = source.getWidth();
        int height = source.getHeight();
        // Cells are about a 24th of the longer side and never under 8 px: 1200 x 900 gives cell 50
        // with 24 columns and 18 rows, while 100 x 100 gives cell 8 with 13 columns.
        int cell = Math.max(8, Math.max(width, height) / 24);
        // Rounding up makes the grid cover the whole image; the last column or row may be
        // narrower, and its edge points are clamped to width and height below.
        int columns = (width + cell - 1) / cell;
        int rows = (height + cell - 1) / cell;
        float[][] xs = new float[rows + 1][columns + 1];
        float[][] ys = new float[rows + 1][columns + 1];
        Random random = new Random();
        for (int r = 0; r <= rows; r++) {
            for (int c = 0; c <= columns; c++) {
                // Border points stay exactly on the edge so that the triangles reach the image's
                // rim; inner points move by up to 0.4 of a cell each way on each axis.
                boolean inner = r > 0 && r < rows && c > 0 && c < columns;
                xs[r][c] = Math.min(c * cell, width) + (inner ? (random.nextFloat() - 0.5f) * cell * 0.8f : 0);
                ys[r][c] = Math.min(r * cell, height) + (inner ? (random.nextFloat() - 0.5f) * cell * 0.8f : 0);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // hard edges: each pixel takes one triangle's colour
        paint.setAntiAlias(false);
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                // Each cell is split along its top-left to bottom-right diagonal: top-left,
                // top-right, bottom-right, then top-left, bottom-right, bottom-left.
                triangle(canvas, paint, source, xs[r][c], ys[r][c], xs[r][c + 1], ys[r][c + 1], xs[r + 1][c + 1], ys[r + 1][c + 1]);
                triangle(canvas, paint, source, xs[r][c], ys[r][c], xs[r + 1][c + 1], ys[r + 1][c + 1], xs[r + 1][c], ys[r + 1][c]);
            }
        }
        // Views may only be touched on the main thread, so the bitmap and the dialog are handed
        // over through runOnUiThread.
        activity.runOnUiThread(() -> {
            activity.imageView.setImageBitmap(result);
            AppUtils2.loadingDialog.dismiss();
        });
    }

    private static void triangle(Canvas canvas, Paint paint, Bitmap source, float x1, float y1, float x2, float y2, float x3, float y3) {
        // The colour comes from the triangle's centroid. The clamp keeps the sample on the last
        // pixel row or column, since border points lie on x = width and y = height.
        int x = (int) ((x1 + x2 + x3) / 3);
        int y = (int) ((y1 + y2 + y3) / 3);
        paint.setColor(source.getPixel(Math.min(x, source.getWidth() - 1), Math.min(y, source.getHeight() - 1)));
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
        canvas.drawPath(path, paint);
    }
}
