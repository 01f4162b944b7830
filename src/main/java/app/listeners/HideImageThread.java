package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.ralverel.tool.HideActivity;
import com.ralverel.tool.utils.BitmapPixelUtil;

/**
 * Builds the hidden image from the two picked pictures off the UI thread.
 */
public class HideImageThread extends Thread {
    public final HideActivity activity;

    public HideImageThread(HideActivity hideActivity) {
        this.activity = hideActivity;
    }

    @Override
    public void run() {
        // Both ImageViews must hold a BitmapDrawable, otherwise these casts throw.
        Bitmap bitmap = ((BitmapDrawable) this.activity.firstImageView.getDrawable()).getBitmap();
        Bitmap bitmap2 = ((BitmapDrawable) this.activity.secondImageView.getDrawable()).getBitmap();
        // The larger bitmap by byte count is scaled to the other's size; with equal byte counts
        // but other sides (100×200 and 200×100), the second is scaled to the first's.
        if (bitmap.getByteCount() > bitmap2.getByteCount()) {
            bitmap = BitmapPixelUtil.scaleBitmap(bitmap, bitmap2.getWidth(), bitmap2.getHeight());
        } else if (bitmap.getWidth() != bitmap2.getWidth() || bitmap.getHeight() != bitmap2.getHeight()) {
            bitmap2 = BitmapPixelUtil.scaleBitmap(bitmap2, bitmap.getWidth(), bitmap.getHeight());
        }
        Bitmap hideImage = BitmapPixelUtil.makeHideImage(bitmap, bitmap2, new BitmapProgressListener(this));
        // The result is handed back to the UI thread.
        this.activity.runOnUiThread(new HideBitmapRunnable(this, hideImage));
    }
}
