/*
 * Glide target that takes the loaded bitmap and starts a new thread running SaveWzbzBitmapTask
 * with it, keeping the save off the main thread where Glide calls onResourceReady.
 */
package app.listeners;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WzbzImageTarget extends com.bumptech.glide.request.target.SimpleTarget {
    public final WzbzConfirmClickListener outer;

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        new Thread(new SaveWzbzBitmapTask(this, bitmap)).start();
    }

    public WzbzImageTarget(WzbzConfirmClickListener wzbzConfirmClickListener) {
        this.outer = wzbzConfirmClickListener;
    }
}
