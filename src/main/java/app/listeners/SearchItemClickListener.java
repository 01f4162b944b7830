/*
 * Opens the detail screen for a tapped search result with a shared-element transition on its card.
 * The row's name, img and url are read from the adapter's data at the stored position and passed
 * as extras.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.tool.SouActivity;
import com.ralverel.tool.YsxqActivity;

public class SearchItemClickListener implements View.OnClickListener {
    public final SouActivity.ResultAdapter holder;
    public final MaterialCardView card;
    public final int position;

    public SearchItemClickListener(SouActivity.ResultAdapter holder, MaterialCardView card, int position) {
        this.holder = holder;
        this.card = card;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The card carries the transition name "共享元素". The matching view on the detail screen
        // needs the same name for the animation to pair them.
        Pair pair = new Pair(card, "共享元素");
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(holder.outer, pair).toBundle();
        Intent intent = new Intent(holder.outer, YsxqActivity.class);
        // This sets the same target class the constructor already set.
        intent.setClass(holder.outer, YsxqActivity.class);
        // The position must still be a valid index in data, or get() throws
        // IndexOutOfBoundsException.
        intent.putExtra("name", (String) holder.data.get(position).get("name"));
        intent.putExtra("img", (String) holder.data.get(position).get("img"));
        intent.putExtra("url", (String) holder.data.get(position).get("url"));
        holder.outer.startActivity(intent, bundle);
    }
}
