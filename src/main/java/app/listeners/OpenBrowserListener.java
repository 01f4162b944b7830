/*
 * A dialog button handler that opens the stored URL in the app's internal browser and then
 * finishes MainActivity, so choosing this button also closes that screen.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ralverel.tool.MainActivity;
import com.ralverel.tool.utils.Utils;

public class OpenBrowserListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;
	public final String url;

	public OpenBrowserListener(MainActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Utils.gotoInternalBrowser(this.activity, this.url);
		this.activity.finish();
	}
}
