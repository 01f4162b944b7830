/*
 * Stores the label picked in a choice dialog as the BqbActivity's selectedOption, reaching the
 * activity through the adapter.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ralverel.tool.BqbActivity;

/** BqbActivity 选项选择监听器 */
public final class BqbItemSelectListener implements DialogInterface.OnClickListener {
    public final BqbActivity.BqbAdapter owner;
    public final String[] items;

    public BqbItemSelectListener(BqbActivity.BqbAdapter owner, String[] items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes items, so items must match the list the dialog shows.
        owner.activity.selectedOption = items[which];
    }
}
