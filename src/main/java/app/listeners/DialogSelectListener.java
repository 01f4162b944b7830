package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.net.AppUtils2;
import com.ralverel.tool.MainActivity;

/**
 * 选择框存值
 */
public final class DialogSelectListener implements DialogInterface.OnClickListener {
    public final String[] items;
    public DialogSelectListener(String[] items) {
        this.items = items;
    }
    /**
     * index must lie within items. The choice goes into the static AppUtils2.selectedValue; prefs
     * is read but nothing is written to it.
     */
    public final void onClick(DialogInterface dialog, int index) {
        String[] items = this.items;
        SharedPreferences prefs = MainActivity.prefs;
        AppUtils2.selectedValue = items[index];
    }
}
