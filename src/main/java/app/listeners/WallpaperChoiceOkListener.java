package app.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import app.net.AppUtils2;

/**
 * Runs the chosen action on the wallpaper item at outer.index.
 */
public class WallpaperChoiceOkListener implements DialogInterface.OnClickListener {
    public final BizhiaOptionsClickListener outer;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Compares against the exact option strings from the dialog. A label that does not match
        // runs neither branch.
        if (outer.holder.activity.selectedOption.equals("设置为壁纸")) {
            AppUtils2.showLoading(outer.holder.activity);
            // Loads the item's "wp" entry as a bitmap. The target then receives it.
            j.e.a.h_2<Bitmap> req = j.e.a.b.f(outer.holder.activity).d().z(outer.holder.items.get(outer.index).get("wp").toString());
            req.w(new WallpaperSetTarget(this), null, req, j.e.a.s.e_2.a);
        }
        if (outer.holder.activity.selectedOption.equals("保存到本地")) {
            AppUtils2.showLoading(outer.holder.activity);
            j.e.a.h_2<Bitmap> req = j.e.a.b.f(outer.holder.activity).d().z(outer.holder.items.get(outer.index).get("wp"));
            req.w(new WallpaperSaveTarget(this), null, req, j.e.a.s.e_2.a);
        }
    }

    public WallpaperChoiceOkListener(BizhiaOptionsClickListener wallpaperOptionsClickListener) {
        this.outer = wallpaperOptionsClickListener;
    }
}
