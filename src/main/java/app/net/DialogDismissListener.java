package app.net;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final j.l.a.a.g.d dialog;

    @Override
    public final void onClick(View view) {
        // Closes the given dialog on any click, whichever view was pressed.
        this.dialog.dismiss();
    }

    public DialogDismissListener(j.l.a.a.g.d dialog) {
        this.dialog = dialog;
    }
}
