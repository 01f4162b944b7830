package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.ralverel.tool.MainActivity;

/**
 * Closes the one dialog this listener was built with.
 */
public final class DonateCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DonateCancelListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        SharedPreferences preferences = MainActivity.preferences;
        // Only dismisses. Nothing is written to the preferences read just above.
        dialog.dismiss();
    }
}
