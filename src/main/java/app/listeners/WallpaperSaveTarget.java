/*
 * Glide target that receives the loaded wallpaper bitmap and starts a new thread running
 * SaveWallpaperBitmapTask with it, so the save does not run on the main thread where Glide calls
 * onResourceReady.
 */
package app.listeners;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WallpaperSaveTarget extends com.bumptech.glide.request.target.SimpleTarget {
    public final WallpaperChoiceOkListener outer;

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        new Thread(new SaveWallpaperBitmapTask(this, bitmap)).start();
    }

    public WallpaperSaveTarget(WallpaperChoiceOkListener wallpaperChoiceOkListener) {
        this.outer = wallpaperChoiceOkListener;
    }
}
