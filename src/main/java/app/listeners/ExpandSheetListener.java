/*
 * Click handler that moves a bottom sheet's BottomSheetBehavior to STATE_EXPANDED, so a collapsed
 * or hidden sheet opens fully.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ExpandSheetListener implements View.OnClickListener {
    public final BottomSheetBehavior sheetBehavior;

    public ExpandSheetListener(BottomSheetBehavior bottomSheetBehavior) {
        this.sheetBehavior = bottomSheetBehavior;
    }

    @Override
    public final void onClick(View view) {
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
