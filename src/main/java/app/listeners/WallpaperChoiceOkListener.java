/*
 * OK handler for the wallpaper action dialog: it shows the loading dialog and has Glide load the
 * selected item's "wp" value as a bitmap, delivering it to WallpaperSetTarget or
 * WallpaperSaveTarget according to the activity's selectedOption.
 */
package app.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import app.net.AppUtils2;

public class WallpaperChoiceOkListener implements DialogInterface.OnClickListener {
    public final BizhiaOptionsClickListener outer;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (outer.holder.activity.selectedOption.equals("设置为壁纸")) {
            AppUtils2.showLoading(outer.holder.activity);
            // toString is called on the "wp" value here, so it must be non-null; the save branch
            // passes the value to load unchanged.
            com.bumptech.glide.RequestBuilder<Bitmap> req = com.bumptech.glide.Glide.with(outer.holder.activity).asBitmap().load(outer.holder.items.get(outer.index).get("wp").toString());
            req.into(new WallpaperSetTarget(this));
        }
        if (outer.holder.activity.selectedOption.equals("保存到本地")) {
            AppUtils2.showLoading(outer.holder.activity);
            com.bumptech.glide.RequestBuilder<Bitmap> req = com.bumptech.glide.Glide.with(outer.holder.activity).asBitmap().load(outer.holder.items.get(outer.index).get("wp"));
            req.into(new WallpaperSaveTarget(this));
        }
    }

    public WallpaperChoiceOkListener(BizhiaOptionsClickListener wallpaperOptionsClickListener) {
        this.outer = wallpaperOptionsClickListener;
    }
}
