package app.net;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final j.l.a.a.g.d dialog;

    @Override
    public void onClick(View v) {
        // Closes the given dialog on any click, ignoring the view.
        dialog.dismiss();
    }

    public DismissClickListener(j.l.a.a.g.d dialog) {
        this.dialog = dialog;
    }
}
