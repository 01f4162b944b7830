package app.listeners;

import android.content.DialogInterface;

import app.net.AppUtils2;

/**
 * 选择框存值
 */
public final class DialogSelectListener implements DialogInterface.OnClickListener {
    public final String[] items;
    public DialogSelectListener(String[] items) {
        this.items = items;
    }
    /**
     * index must lie within items. The choice goes into the static AppUtils2.selectedValue.
     */
    public final void onClick(DialogInterface dialog, int index) {
        AppUtils2.selectedValue = items[index];
    }
}
