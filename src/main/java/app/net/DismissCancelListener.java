/*
 * When the dialog it watches is dismissed, it also cancels the shared static
 * AppUtils2.loadingDialog.
 */
package app.net;

import android.content.DialogInterface;

public class DismissCancelListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        AppUtils2.loadingDialog.cancel();
    }
}
