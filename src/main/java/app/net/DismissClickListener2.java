package app.net;

import android.view.View;

/**
 * Button handler that only closes the dialog it was given.
 */
public final class DismissClickListener2 implements View.OnClickListener {
    public final j.l.a.a.g.d dialog;

    public DismissClickListener2(j.l.a.a.g.d dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
