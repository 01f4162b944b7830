package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralverel.tool.MusicActivity;

/**
 * Every click passes the same argument to the held sheet behavior, so repeated taps make identical
 * calls.
 */
public final class ExpandSheetListener implements View.OnClickListener {
    public final BottomSheetBehavior sheetBehavior;

    public ExpandSheetListener(BottomSheetBehavior bottomSheetBehavior) {
        this.sheetBehavior = bottomSheetBehavior;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetBehavior sheetBehavior = this.sheetBehavior;
        int status = MusicActivity.status;
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
