package app.net;

import android.view.View;

/**
 * Button handler that only closes the dialog it was given.
 */
public final class DismissButtonListener implements View.OnClickListener {
    public final j.l.a.a.g.d dialog;

    public DismissButtonListener(j.l.a.a.g.d dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
