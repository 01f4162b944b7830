/*
 * Closes the bottom sheet dialog given at construction whenever the view it is set on is clicked.
 */
package app.net;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogDismissListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
