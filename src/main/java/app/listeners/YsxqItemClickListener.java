/*
 * Requests the play page for one item of a YsxqItemList. Unless isFastClick flags the click, it
 * shows loading and fetches the item's url, and YsxqPlayCallback receives the holder and position.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.YsxqActivity;
import app.net.AppUtils2;

public final class YsxqItemClickListener implements View.OnClickListener {
    public final YsxqActivity.YsxqItemList holder;
    public final int position;

    public YsxqItemClickListener(YsxqActivity.YsxqItemList holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (!AppUtils2.isFastClick()) {
            AppUtils2.showLoading(holder.activity);
            // position is fixed when the listener is created, so it must still index the same
            // entry in holder.items when the click happens.
            j.q.a.a request = j.q.a.a.f(holder.activity, (String) holder.items.get(position).get("url"));
            request.d("Charset", "UTF-8");
            request.k = new YsxqPlayCallback(holder, position);
            request.h();
        }
    }
}
