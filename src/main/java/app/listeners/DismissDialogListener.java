/*
 * Closes the given bottom sheet dialog when the attached view is clicked. The activity argument is
 * not kept.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.ZjdActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DismissDialogListener(ZjdActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        // activity 参数未使用
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
