package app.listeners;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WallpaperSaveTarget extends j.e.a.q.k.g_2 {
    public final WallpaperChoiceOkListener outer;

    @Override
    public void b(@NonNull Object resource, @Nullable j.e.a.q.l.b transition) {
        Bitmap bitmap = (Bitmap) resource;
        // The write runs on a new thread, off the thread that delivered the bitmap.
        new Thread(new SaveBitmapTask(this, bitmap)).start();
    }

    public WallpaperSaveTarget(WallpaperChoiceOkListener wallpaperChoiceOkListener) {
        this.outer = wallpaperChoiceOkListener;
    }
}
