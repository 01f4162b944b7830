/*
 * Click listener that dismisses its AlertDialog on any click and does not inspect the clicked
 * view.
 */
package pixel.filter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ConfirmDismissListener implements View.OnClickListener{
    public final AlertDialog dialog;

    public ConfirmDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
