/*
 * Receives the bitmap that Glide loads for an image-list save. It passes that bitmap, with this
 * callback, to a SaveKstjBitmapTask that runs on a freshly started thread.
 */
package app.listeners;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BitmapLoadCallback extends com.bumptech.glide.request.target.SimpleTarget {
    /**
     * Kept so the save task can reach the dialog listener chain that started the load.
     */
    public final SaveDialogClickListener listener;

    public BitmapLoadCallback(SaveDialogClickListener saveDialogClickListener) {
        this.listener = saveDialogClickListener;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        new Thread(new SaveKstjBitmapTask(this, bitmap)).start();
    }
}
