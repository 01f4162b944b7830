/*
 * Shows an action dialog for one image row of WytpAdapter. The dialog has a single choice,
 * "保存到本地", preselected at index 0, plus OK and cancel buttons. The choice listener does nothing,
 * so OK always runs WytpSaveConfirmListener. That listener finds the image through this object's
 * owner and position. Once shown, the dialog's width is set to four fifths of the screen width.
 */
package app.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.WytpActivity;

public class WytpOptionsClickListener implements View.OnClickListener {

    public final WytpActivity.WytpAdapter owner;
    /**
     * Index into owner.items. WytpSaveConfirmListener reads it through this object after OK is
     * pressed.
     */
    public final int position;

    // 构造方法
    public WytpOptionsClickListener(WytpActivity.WytpAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * 点击事件处理函数
     *
     * @param view 点击的视图
     */
    @Override
    public void onClick(View view) {
        // 创建AlertDialog.Builder对象
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
        // 设置对话框标题
        builder.setTitle("操作");
        // 设置单选列表项
        builder.setSingleChoiceItems(new String[]{
                "保存到本地"

        }, 0, new DialogInterface.OnClickListener() {
            // 单选列表项点击事件
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // 设置确定按钮点击事件
        builder.setPositiveButton("确定", new WytpSaveConfirmListener(this))
                // 设置取消按钮点击事件
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // 取消按钮点击事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 创建对话框
        Dialog dialog = builder.create();
        // 显示对话框
        dialog.show();

        // 设置对话框宽度
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The division happens first, e.g. 720 px gives 720/5 = 144, and 144*4 = 576 px. The width
        // is applied after show().
        lp.width = (owner.activity.getResources().getDisplayMetrics().widthPixels / 5) * 4;
        dialog.getWindow().setAttributes(lp);
    }
}
