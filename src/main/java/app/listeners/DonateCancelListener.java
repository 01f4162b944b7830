/*
 * Holds one AlertDialog and dismisses it on every click, so whatever view carries this listener
 * closes just that dialog and does nothing else.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Closes the one dialog this listener was built with.
 */
public final class DonateCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DonateCancelListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
