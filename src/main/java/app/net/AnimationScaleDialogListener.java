/*
 * Checks three fields in an alert dialog and writes them as the three global animation scale
 * settings through a root shell. The button handlers are attached in onShow because the dialog's
 * buttons exist only once it is shown. Attaching a View click listener replaces the dialog's
 * automatic dismiss, so the dialog stays open while any field is empty. The commands are appended
 * to the shared AppUtils2.commands list, which is then run with root.
 */
package app.net;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.utils.ShellUtils;

import app.util.ViewUtils;

public class AnimationScaleDialogListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final TextInputEditText minInput;
    public final TextInputEditText maxInput;
    public final TextInputEditText repeatInput;
    public final TextInputLayout minLayout;
    public final TextInputLayout maxLayout;
    public final TextInputLayout repeatLayout;
    public final Activity activity;

    public AnimationScaleDialogListener(AlertDialog dialog, TextInputEditText minInput, TextInputLayout minLayout, TextInputEditText maxInput, TextInputLayout maxLayout, TextInputEditText repeatInput, TextInputLayout repeatLayout, Activity activity) {
        this.dialog = dialog;
        this.minInput = minInput;
        this.minLayout = minLayout;
        this.maxInput = maxInput;
        this.maxLayout = maxLayout;
        this.repeatInput = repeatInput;
        this.repeatLayout = repeatLayout;
        this.activity = activity;
    }

    // Wraps a value in single quotes so the root shell treats it as one literal argument.
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }


    @Override
    public void onShow(DialogInterface dialog) {
        Button positive = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negative = this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextInputLayout els;
                // Fields are checked in the order min, max, repeat. Only the first empty one gets
                // an error text, and the shared setErrorEnabled call after the branches makes it
                // visible.
                if (ViewUtils.isEmpty(minInput)) {
                    minLayout.setError("输入不能为空");
                    els = minLayout;
                } else if (ViewUtils.isEmpty(maxInput)) {
                    maxLayout.setError("输入不能为空");
                    els = maxLayout;
                } else if (ViewUtils.isEmpty(repeatInput)) {
                    repeatLayout.setError("输入不能为空");
                    els = repeatLayout;
                } else {
                    // The dialog closes before the root check, so on a device without root the
                    // alert appears with the dialog already gone.
                    AnimationScaleDialogListener.this.dialog.dismiss();
                    if (ShellUtils.checkRootPermission()) {
                        // The mapping goes by field, not by setting name: repeat sets
                        // animator_duration_scale, max sets transition_animation_scale and min
                        // sets window_animation_scale.
                        AppUtils2.commands.add("settings put global animator_duration_scale ".concat(shellQuote(repeatInput.getText().toString())));
                        AppUtils2.commands.add("settings put global transition_animation_scale ".concat(shellQuote(maxInput.getText().toString())));
                        AppUtils2.commands.add("settings put global window_animation_scale ".concat(shellQuote(minInput.getText().toString())));
                        ShellUtils.execCommand(AppUtils2.commands, true);
                        return;
                    }
                    ViewUtils.showAlert(activity, "无Root权限", "当前设备没有Root权限，Root权限为系统最高权限，必须获取完整的Root权限才能保证程序的部分功能正常运行", 0xFFF44336);
                    return;
                }
                els.setErrorEnabled(true);
            }
        });
        // Cancel only closes the dialog and writes no setting.
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationScaleDialogListener.this.dialog.dismiss();
            }
        });

    }
}
