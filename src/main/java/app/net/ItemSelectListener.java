/*
 * Records the list item at index which into the static AppUtils2.selectedValue, where confirm
 * handlers such as ImmersiveModeListener and WallpaperSaveListener read it.
 */
package app.net;

import android.content.DialogInterface;

public class ItemSelectListener implements DialogInterface.OnClickListener {
    public final String[] items;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils2.selectedValue = this.items[which];
    }

    public ItemSelectListener(String[] items) {
        this.items = items;
    }
}
