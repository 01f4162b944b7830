/*
 * Wires the two buttons of the main activity's alert dialog once it is shown. The positive button
 * gets a LanzouLinkClickListener built from the activity and config, and the negative one gets a
 * FinishClickListener.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.MainActivity;
import com.ralverel.tool.entity.ConfigEntity;

import java.util.Objects;

public final class MainDialogShowListener implements DialogInterface.OnShowListener {
	
	private final AlertDialog dialog;
	private final MainActivity activity;
	private final ConfigEntity config;
	
	public MainDialogShowListener(final MainActivity activity, final AlertDialog dialog, final ConfigEntity config) {
		this.activity = activity;
		this.dialog = dialog;
		this.config = config;
	}
	
	@Override
	public final void onShow(final DialogInterface shownDialog) {
		// Fails with a NullPointerException before any button is wired if no activity was given.
		Objects.requireNonNull(activity);
		final Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		final Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		positive.setOnClickListener(new LanzouLinkClickListener(activity, config));
		negative.setOnClickListener(new FinishClickListener(activity));
	}
}
