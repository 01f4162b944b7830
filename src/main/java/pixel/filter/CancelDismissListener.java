/*
 * Click listener that closes the AlertDialog it was built with, whichever view was clicked.
 */
package pixel.filter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CancelDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
