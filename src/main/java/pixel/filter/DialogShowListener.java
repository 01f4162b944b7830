/*
 * Once the AlertDialog appears, replaces the click handling of its positive and negative buttons
 * with listeners that dismiss it.
 */
package pixel.filter;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    public DialogShowListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface shown) {
        // The buttons are read here because an AlertDialog creates them only when it is shown, and
        // getButton returns null before that.
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        positive.setOnClickListener(new ConfirmDismissListener(dialog));
        negative.setOnClickListener(new CancelDismissListener(dialog));
    }
}
