/*
 * Row click handler for the Sou1 result list: it opens Ysxq1Activity with the clicked entry's name
 * and url as extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.Sou1Activity;
import com.ralverel.tool.Ysxq1Activity;

public final class Sou1ItemClickListener implements View.OnClickListener {
    public final Sou1Activity.Sou1ItemList adapter;
    public final int position;

    public Sou1ItemClickListener(Sou1Activity.Sou1ItemList adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Clicks on rows whose name is empty do nothing. For any other row, name and url are cast
        // to String, so both values must be Strings in the map.
        if (!adapter.items.get(position).get("name").equals("")) {
            Intent intent = new Intent();
            intent.setClass(adapter.activity, Ysxq1Activity.class);
            intent.putExtra("name", (String) adapter.items.get(position).get("name"));
            intent.putExtra("url", (String) adapter.items.get(position).get("url"));
            adapter.activity.startActivity(intent);
        }
    }
}
