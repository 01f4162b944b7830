package app.net;

import android.app.Activity;
import android.content.DialogInterface;

import com.ralverel.tool.MainActivity;

/**
 * Acts only when selectedValue matches one of the two labels. Any other value does nothing, and a
 * null one throws.
 */
public class VoiceToggleListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public VoiceToggleListener(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppUtils2.selectedValue.equals("开启声音")) {
            // apply() updates the in-memory preference at once, so the started activity already
            // sees it.
            MainActivity.sharedPreferences.edit().putBoolean("voice", true).apply();

            activity.startActivityForResult(MainActivity.intent,103);

        }
        if (AppUtils2.selectedValue.equals("关闭声音")) {
            MainActivity.sharedPreferences.edit().putBoolean("voice", false).apply();

            activity.startActivityForResult(MainActivity.intent,103);

        }

    }
}
