/*
 * Start button handler for TphbActivity. With no selected image it shows a red prompt and stops;
 * otherwise it shows loading and runs ImageConvertTask on a new thread.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.net.AppUtils2;

import com.ralverel.tool.TphbActivity;

public final class StartConvertListener implements View.OnClickListener {
    public final TphbActivity activity;

    public StartConvertListener(TphbActivity tphbActivity) {
        this.activity = tphbActivity;
    }

    @Override
    public final void onClick(View view) {
        // This guard keeps the conversion from starting without input.
        if (this.activity.selectedImage == null) {
            j.y.a.g_2 dialog = j.y.a.g_2.a(this.activity);
            dialog.d("温馨提示");
            dialog.c("请先选择图片");
            dialog.b(Color.parseColor("#F44336"));
            dialog.e();
            return;
        }
        AppUtils2.showLoading(this.activity);
        new Thread(new ImageConvertTask(this.activity)).start();
    }
}
