/*
 * Starts the image-hiding job only when both the source and the target are marked ready. Both
 * flags are cleared before the loading dialog appears and HideImageThread starts, so further taps
 * do nothing until something sets them again.
 */
package app.listeners;

import android.view.View;

import app.net.AppUtils2;
import com.ralverel.tool.HideActivity;

/**
 * 开始隐写的点击事件
 */
public final class HideStartClickListener implements View.OnClickListener {
    public final HideActivity activity;

    public HideStartClickListener(HideActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (!activity.sourceReady || !activity.targetReady) {
            return;
        }
        activity.targetReady = false;
        activity.sourceReady = false;
        //创建显示进度条的对话框
        AppUtils2.showLoading(activity);
        //开始图片隐写任务
        new HideImageThread(activity).start();
    }
}
