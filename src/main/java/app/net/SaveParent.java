/*
 * Glide calls onResourceReady on the main thread once the bitmap is decoded, so the save is handed
 * to SaveBitmapTask on a fresh thread to keep the file writing off that thread.
 */
package app.net;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The Glide target of a BiliBili cover loaded as a bitmap: once it is loaded, SaveBitmapTask saves
 * it on a new thread for this activity.
 */
public class SaveParent extends SimpleTarget<Bitmap> {
    public final Activity activity;

    public SaveParent(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        // Starts one new thread per loaded bitmap; nothing pools or waits for these threads.
        new Thread(new SaveBitmapTask(this, bitmap)).start();
    }
}
