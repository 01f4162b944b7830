/*
 * On click, either warns in red that no image is selected, or shows the loading indicator and
 * starts TpsmSaveRunnable on a new thread.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.ralverel.tool.TpsmActivity;

import app.net.AppUtils2;

public final class TpsmClickListener implements View.OnClickListener {
    public final TpsmActivity activity;

    public TpsmClickListener(TpsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TpsmActivity activity = this.activity;
        // While selectedImage is null only the alert is shown, and no loading indicator or save
        // thread starts.
        if (activity.selectedImage == null) {
            j.y.a.g_2 alert = j.y.a.g_2.a(activity);
            alert.d("\u6e29\u99a8\u63d0\u793a");
            alert.c("\u8bf7\u5148\u9009\u62e9\u56fe\u7247");
            alert.b(Color.parseColor("#F44336"));
            alert.e();
        } else {
            AppUtils2.showLoading(activity);
            new Thread(new TpsmSaveRunnable(activity)).start();
        }
    }
}
