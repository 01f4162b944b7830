/*
 * Glide target for the set-as-wallpaper path: it inserts the bitmap into the media store under the
 * title "wall", remembers the new URI in the activity's wallpaperUri, and opens a chooser with an
 * ACTION_ATTACH_DATA intent of type image/jpeg so the user picks an app to apply it.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net.AppUtils2;

public class WallpaperSetTarget extends com.bumptech.glide.request.target.SimpleTarget {
    public final WallpaperChoiceOkListener outer;

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        AppUtils2.loadingDialog.dismiss();
        // 删除上次插入到媒体库的壁纸
        try {
            // Removes the image inserted by the previous run so copies do not pile up; any failure
            // is ignored so the new image is still inserted.
            outer.outer.holder.activity.getContentResolver().delete(outer.outer.holder.activity.wallpaperUri, null, null);
        } catch (Exception e) {
        }
        outer.outer.holder.activity.wallpaperUri = Uri.parse(MediaStore.Images.Media.insertImage(outer.outer.holder.activity.getContentResolver(), bitmap, "wall", null));
        Intent intent_set = new Intent(Intent.ACTION_ATTACH_DATA);
        intent_set.addCategory(Intent.CATEGORY_DEFAULT);
        intent_set.setDataAndType(outer.outer.holder.activity.wallpaperUri, "image/jpeg");
        intent_set.putExtra("mimeType", "image/jpeg");
        outer.outer.holder.activity.startActivity(Intent.createChooser(intent_set, "设置壁纸"));
    }

    public WallpaperSetTarget(WallpaperChoiceOkListener wallpaperChoiceOkListener) {
        this.outer = wallpaperChoiceOkListener;
    }
}
