/*
 * A View.OnClickListener bound to one BottomSheetDialog at construction; a click on any view it is
 * set on dismisses that sheet.
 */
package app.net;

import android.view.View;

/**
 * Button handler that only closes the dialog it was given.
 */
public final class BottomSheetDismissListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public BottomSheetDismissListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // The clicked view is never read, so one instance can serve several buttons of the same
        // sheet.
        this.dialog.dismiss();
    }
}
