/*
 * Guards the save step of LowActivity. Until generated is true, it only shows a red prompt dialog.
 * After that, it shows the loading dialog and runs SaveBitmapRunnable on a new background thread,
 * so saving stays off the UI thread.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.ralverel.tool.LowActivity;

import app.net.AppUtils2;

/** LowActivity 图片生成后操作按钮点击监听器 */
public final class LowGenerateListener implements View.OnClickListener {
    public final LowActivity activity;

    public LowGenerateListener(LowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.generated) {

            j.y.a.g_2 messageDialog = j.y.a.g_2.a(activity);
            messageDialog.d("温馨提示");
            messageDialog.c("请先生成图片");
            messageDialog.b(Color.parseColor("#F44336"));
            messageDialog.e();
        } else {
            AppUtils2.showLoading(activity);
            new Thread(new SaveBitmapRunnable(activity)).start();
        }
    }
}
