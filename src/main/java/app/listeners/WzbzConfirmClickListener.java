package app.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import app.net.AppUtils2;

public class WzbzConfirmClickListener implements DialogInterface.OnClickListener {
    public final WzbzSaveClickListener outer;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils2.showLoading(outer.holder.activity);
        // Loads the "img" entry of the item at index, so index must be within items.
        j.e.a.h_2<Bitmap> req = j.e.a.b.f(outer.holder.activity).d().z(outer.holder.items.get(outer.index).get("img"));
        req.w(new WzbzImageTarget(this), null, req, j.e.a.s.e_2.a);
    }

    public WzbzConfirmClickListener(WzbzSaveClickListener wzbzSaveClickListener) {
        this.outer = wzbzSaveClickListener;
    }
}
