/*
 * Starts rendering the activity's text onto its chosen picture. If the text is empty or no bitmap
 * has been chosen, a red warning dialog appears and nothing runs. Otherwise a loading dialog is
 * shown and a TextRenderThread is started with the handler, the source and output files, the text
 * color, the text and the seek bar's progress.
 */
package app.listeners;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import app.net.AppUtils2;
import com.ralverel.tool.TpwzActivity;
import j.y.a.g_2;

import java.io.File;

/**
 * 转换文字的点击事件
 */
public final class ConvertClickListener implements View.OnClickListener {
    public final TpwzActivity activity;

    public ConvertClickListener(TpwzActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        String title = "温馨提示";
        String msg = "请输入内容";
        int color = Color.parseColor("#F44336");
        //文字不能为空
        if (TextUtils.isEmpty(activity.text)) {
            g_2 alert = g_2.a(activity);
            alert.d(title);
            alert.c(msg);
            alert.b(color);
            alert.e();
            return;
        }
        //必须先选择图片
        if (activity.resultBitmap != null) {
            //显示进度条的对话框
            AppUtils2.showLoading(activity);
            //获取保存文件信息
            File file = activity.getOutputFile();
            //创建需要显示线程
            activity.renderThread = activity.new TextRenderThread(activity.handler, activity.sourceFile, file, activity.textColor, activity.text, activity.seekBar.getProgress());
            //启动线程
            activity.renderThread.start();
        }else {
            msg = "请先选择图片";
            g_2 alert = g_2.a(activity);
            alert.d(title);
            alert.c(msg);
            alert.b(color);
            alert.e();
        }
    }
}
