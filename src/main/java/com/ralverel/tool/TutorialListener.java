/*
 * On a click, builds an alert dialog with a fixed tutorial title and message and lets
 * TutorialDialogListener rebind its two buttons once it is up. It then shows the dialog and
 * narrows its window to four fifths of the screen width.
 */
package com.ralverel.tool;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.anime.toolbox.R;

import app.util.ViewUtils;

public class TutorialListener implements View.OnClickListener {
    public TutorialListener(VoiceActivity activity) {
    }
    @Override
    public void onClick(View view) {
        AlertDialog dialog = ViewUtils.createDialog(new AlertDialog.Builder(view.getContext(), R.style.Dialog_Alert_App), "确定", null, "取消", null);
        dialog.setTitle("使用教程");
        dialog.setMessage("1.如何使用\n请授予软件权限后，点击开始变音后屏幕会出现一个悬浮窗，然后进入QQ点击语音按钮，选择最后一个录音，然后点击录音，几秒后点击停止录音，这时我们点击悬浮窗上的音频替换，然后发送即可\n\n2.如何导入音频\n点击界面导入按钮，选择音频导入即可\n你也可以使用文件管理器将音频文件复制粘贴到(手机储存/二次元工具箱/QQ语音/)文件夹内\n\n3.为什么对方无法收听\n可能是你的音频文件内存大于1MB");
        // Must be set before show(), since the listener fires during show().
        dialog.setOnShowListener(new TutorialDialogListener(this, dialog));
        dialog.show();
        // The window attributes are edited after show(). Integer division truncates first: 1080 px
        // gives 1080 / 5 * 4 = 864, while 1079 px gives 215 * 4 = 860.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = view.getContext().getResources().getDisplayMetrics().widthPixels / 5 * 4;
        dialog.getWindow().setAttributes(lp);
    }
}
