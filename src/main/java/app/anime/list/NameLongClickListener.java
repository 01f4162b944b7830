/*
 * Handles a long press on a favourites row by showing a confirmation dialog whose message quotes
 * the row's "name", read from adapter.items at position. FavoriteRemoveListener on the positive
 * button does the removal.
 */
package app.anime.list;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A long press on a favourite asks whether to remove it; the positive button removes it.
 */
public final class NameLongClickListener implements View.OnLongClickListener {
    public final HomeFragment.ItemAdapter adapter;
    public final int position;

    public NameLongClickListener(HomeFragment.ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                .setTitle("取消收藏")
                .setMessage("确定将“" + adapter.items.get(position).get("name") + "”移出收藏吗？")
                .setPositiveButton("确定", (DialogInterface.OnClickListener) null)
                .setNegativeButton("取消", (DialogInterface.OnClickListener) null)
                .create();
        dialog.show();
        // The listener is attached after show(), because AlertDialog creates its buttons then. Set
        // this way, it replaces the builder's null listener and, with it, the automatic dismiss.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new FavoriteRemoveListener(adapter, dialog, position));
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}
