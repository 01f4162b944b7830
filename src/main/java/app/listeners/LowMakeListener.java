/*
 * Drives the make button of LowActivity. With no selectedImage it shows a red prompt. The first
 * press after a selection shows loading and starts StartPolyFun, and later presses show a green
 * already-done message.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.ralverel.tool.LowActivity;
import com.ralverel.tool.utils.StartPolyFun;

import app.net.AppUtils2;

/** LowActivity 制作按钮点击监听器 */
public final class LowMakeListener implements View.OnClickListener {
    public final LowActivity activity;

    public LowMakeListener(LowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedImage == null) {
            j.y.a.g_2 messageDialog = j.y.a.g_2.a(activity);
            messageDialog.d("温馨提示");
            messageDialog.c("请先选择图片");
            messageDialog.b(Color.parseColor("#F44336"));
            messageDialog.e();
        } else {
            if (!activity.generated) {
                AppUtils2.showLoading(activity);
                new StartPolyFun(activity).start();
            } else {
                j.y.a.g_2 messageDialog = j.y.a.g_2.a(activity);
                messageDialog.d("温馨提示");
                messageDialog.c("已制作完成，请重新选择图片");
                messageDialog.b(Color.parseColor("#4caf50"));
                messageDialog.e();
            }
            // generated is set true on both branches, so a second press never restarts
            // StartPolyFun, and LowGenerateListener reads this flag to allow saving. This listener
            // never sets it back to false.
            activity.generated = true;
        }
    }
}
