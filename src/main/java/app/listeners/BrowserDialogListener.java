/*
 * Opens the config entity's ss_url in the internal browser and then finishes the main activity
 * when a dialog button is pressed. The button index is ignored, so every button wired to this
 * listener does the same.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ralverel.tool.MainActivity;
import com.ralverel.tool.entity.ConfigEntity;
import com.ralverel.tool.utils.Utils;

/**
 * 点击事件
 */
public class BrowserDialogListener implements DialogInterface.OnClickListener {

    public final ConfigEntity entity;
    public final MainActivity activity;

    public BrowserDialogListener(MainActivity activity, ConfigEntity configEntity) {
        this.activity = activity;
        this.entity = configEntity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Utils.gotoInternalBrowser(activity, entity.ss_url);
        activity.finish();
    }
}
