/*
 * Closes the stored bottom sheet dialog when the view it is set on is clicked, the same behavior
 * as DialogDismissListener.
 */
package app.net;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    public DismissClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
