/*
 * Glide target that receives the loaded bitmap for a save request. It starts ImageSaveTask on a
 * new thread so the file writing does not run in the Glide callback.
 */
package app.listeners;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SaveImageCallback extends com.bumptech.glide.request.target.SimpleTarget {
    public final SaveDialogOkListener okListener;

    public SaveImageCallback(SaveDialogOkListener okListener) {
        this.okListener = okListener;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
        Bitmap resourceInstance = (Bitmap) resource;
        new Thread(new ImageSaveTask(this, resourceInstance)).start();
    }
}
