/*
 * Dialog button listener that does nothing; the activity passed to the constructor is not stored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ralverel.tool.TpwzActivity;

public class EmptyDialogListener implements DialogInterface.OnClickListener {
    public EmptyDialogListener(TpwzActivity tpwzActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
