/*
 * Opens the tool whose name was bound to the clicked row, passing that name and the adapter's
 * activity to AppUtils2.openName.
 */
package j.w.a.search;

import android.view.View;

import app.net.AppUtils2;

public class ModuleClickListener implements View.OnClickListener {
    public final SearchModuleAdapter adapter;
    public final String text;

    @Override
    public void onClick(View v) {
        // The activity is read from the adapter at click time, not captured when the listener was
        // created.
        AppUtils2.openName(
                this.adapter.activity,
                this.text
        );
    }

    public ModuleClickListener(SearchModuleAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }
}
