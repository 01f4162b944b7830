/*
 * Click handler that starts MainActivity from MusicActivity; it throws a NullPointerException on
 * click if it was built without an activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.MainActivity;
import com.ralverel.tool.MusicActivity;

import java.util.Objects;

public final class MusicToMainClickListener implements View.OnClickListener {
	
	private final MusicActivity activity;
	
	public MusicToMainClickListener(final MusicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		Objects.requireNonNull(activity);
		activity.startActivity(new Intent(activity, MainActivity.class));
	}
}
