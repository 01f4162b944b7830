/*
 * Closes a bottom sheet and, when root access is available, runs a dumpsys command that resets the
 * battery state it reports. Without root it shows a red alert instead.
 */
package app.net;

import android.app.Activity;
import android.view.View;

import com.ralverel.tool.utils.ShellUtils;

import app.util.ViewUtils;

public class BatteryResetClickListener implements View.OnClickListener {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final Activity activity;

    public BatteryResetClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed before the root check, so it closes whether or not the command
        // runs.
        dialog.dismiss();
        if (ShellUtils.checkRootPermission()) {
            // Kept in shared AppUtils2.command before running; this command takes no user
            // input.
            AppUtils2.command = "dumpsys battery reset";
            ShellUtils.execCommand(AppUtils2.command, true);
        } else {
            ViewUtils.showAlert(activity, "无Root权限", "当前设备没有Root权限，Root权限为系统最高权限，必须获取完整的Root权限才能保证程序的部分功能正常运行", 0xFFF44336);
        }
    }
}
