/*
 * Takes a battery level typed into a bottom sheet and, with root, passes it to dumpsys as the
 * reported level. An empty field keeps the sheet open and marks the input layout with an error.
 * Otherwise the sheet closes, the text goes into the shared AppUtils2.selectedValue, and the built
 * command goes into AppUtils2.command before it runs.
 */
package app.net;

import android.app.Activity;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.utils.ShellUtils;

import app.util.ViewUtils;

public class BatterySetLevelClickListener implements View.OnClickListener {

    public final TextInputEditText input;
    public final TextInputLayout inputLayout;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final Activity activity;

    public BatterySetLevelClickListener(TextInputEditText input, TextInputLayout inputLayout, com.google.android.material.bottomsheet.BottomSheetDialog dialog, Activity activity) {
        this.input = input;
        this.inputLayout = inputLayout;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isEmpty(input)) {
            inputLayout.setError("请输入电量值");
            inputLayout.setErrorEnabled(true);
        } else {
            // The sheet is dismissed only after validation passes, so on an error the user can
            // correct the value in place.
            dialog.dismiss();
            if (ShellUtils.checkRootPermission()) {
                // This overwrites the shared selected value, which DensityClickListener also reads
                // when it builds its own command.
                AppUtils2.selectedValue = input.getText().toString();
                // The typed value is single-quoted so it stays one argument of dumpsys
                AppUtils2.command = "dumpsys battery set level '" + AppUtils2.selectedValue.replace("'", "'\\''") + "'";
                // For the input 5'0 the command becomes dumpsys battery set level '5'\''0'. Each
                // quote closes the quoted text, adds an escaped quote and opens the quoted text
                // again.
                ShellUtils.execCommand(AppUtils2.command, true);
            } else {
                ViewUtils.showAlert(activity, "无Root权限", "当前设备没有Root权限，Root权限为系统最高权限，必须获取完整的Root权限才能保证程序的部分功能正常运行", 0xFFF44336);
            }
        }
    }
}
