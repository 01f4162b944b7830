/*
 * On a dialog button press, applies the screen density held in the shared AppUtils2.selectedValue
 * through wm density as root, or else shows the no-root alert.
 */
package app.net;

import android.app.Activity;
import android.content.DialogInterface;

import com.ralverel.tool.utils.ShellUtils;

import app.util.ViewUtils;

public class DensityClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public DensityClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (ShellUtils.checkRootPermission()) {
            // The value must already be stored in AppUtils2.selectedValue before the button is
            // pressed, and it is appended without quoting.
            AppUtils2.command = "wm density " + AppUtils2.selectedValue;
            ShellUtils.execCommand(AppUtils2.command, true);
        } else {
            ViewUtils.showAlert(activity, "无Root权限", "当前设备没有Root权限，Root权限为系统最高权限，必须获取完整的Root权限才能保证程序的部分功能正常运行", 0xFFF44336);
        }
    }
}
