package app.listeners;

import android.content.DialogInterface;

import com.ralverel.tool.BqbActivity;

/**
 * Dialog button handler that only closes the dialog. The adapter argument is ignored.
 */
public class DismissDialogClickListener implements DialogInterface.OnClickListener {

    public DismissDialogClickListener(BqbActivity.BqbAdapter unused) {

    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
