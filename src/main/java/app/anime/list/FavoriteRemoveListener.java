/*
 * Removes one row from the favorites list when a dialog button is clicked. The row is dropped from
 * the adapter's items, the remaining list is written as JSON to a file under the app's external
 * storage directory, and the recycler is given a fresh ItemAdapter over the same list.
 */
package app.anime.list;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.utils.FileUtil;

public final class FavoriteRemoveListener implements View.OnClickListener {

    public final HomeFragment.ItemAdapter adapter;

    public final AlertDialog dialog;

    public final int position;

    public FavoriteRemoveListener(HomeFragment.ItemAdapter adapter, AlertDialog dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The dialog is already closed by this point, so any exception below stops the remaining
        // steps with no message shown.
        try {
            adapter.items.remove(position);
            FileUtil.writeFile(FileUtil.getAppExternalStorageDir().concat("/.功能收藏"), new com.google.gson.Gson().toJson(adapter.items));
            adapter.fragment.recycler.setAdapter(adapter.fragment.new ItemAdapter(adapter.items));
            adapter.fragment.recycler.getAdapter().notifyDataSetChanged();
            if (adapter.items.size() == 0) {
                adapter.fragment.bannerHolder.dismiss();
            }
        } catch (Exception e) {
            // blank block
        }
    }
}
