package app.listeners;

import android.view.View;

import com.ralverel.tool.ZjdActivity;

/**
 * Click handler that closes the dialog given at construction.
 */
public class DismissDialogListener implements View.OnClickListener {
    public final j.l.a.a.g.d dialog;

    public DismissDialogListener(ZjdActivity activity, j.l.a.a.g.d dialog) {
        // activity 参数未使用
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
