/*
 * Applies the immersive-mode choice held in AppUtils2.selectedValue by writing Android's global
 * policy_control setting through a root shell, or warns that root is missing. The value is stored
 * earlier by a list handler such as ItemSelectListener, so this handler must run after an item has
 * been picked.
 */
package app.net;

import android.app.Activity;
import android.content.DialogInterface;

import com.ralverel.tool.utils.ShellUtils;
import app.util.ViewUtils;

public class ImmersiveModeListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without root nothing is written; a red alert explains that full root access is required.
        if (ShellUtils.checkRootPermission()) {
            // The choice is read from the static selectedValue, which must be non-null. At most one
            // of these branches matches.
            if (AppUtils2.selectedValue.equals("隐藏状态栏")) {
                // Each branch first stores its command in the shared static AppUtils2.command,
                // then runs it with the flag set to true. The "*" applies the policy to every app,
                // and "恢复" writes null to clear the policy.
                AppUtils2.command = "settings put global policy_control immersive.status=*";
                ShellUtils.execCommand(AppUtils2.command, true);
            }
            if (AppUtils2.selectedValue.equals("隐藏导航栏")) {
                AppUtils2.command = "settings put global policy_control immersive.navigation=*";
                ShellUtils.execCommand(AppUtils2.command, true);
            }
            if (AppUtils2.selectedValue.equals("全部隐藏")) {
                AppUtils2.command = "settings put global policy_control immersive.full=*";
                ShellUtils.execCommand(AppUtils2.command, true);
            }
            if (AppUtils2.selectedValue.equals("恢复")) {
                AppUtils2.command = "settings put global policy_control null";
                ShellUtils.execCommand(AppUtils2.command, true);
            }
        } else {
            ViewUtils.showAlert(
                    this.activity,
                    "无Root权限",
                    "当前设备没有Root权限，Root权限为系统最高权限，必须获取完整的Root权限才能保证程序的部分功能正常运行",
                    0xFFF44336
            );
        }
    }

    public ImmersiveModeListener(Activity activity) {
        this.activity = activity;
    }
}
