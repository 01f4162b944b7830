/*
 * Holds no state, so a single instance can be shared by buttons of any dialogs.
 */
package app.net;

import android.content.DialogInterface;

/**
 * Closes whichever dialog sent the click. The button index is ignored.
 */
public class DialogButtonDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
