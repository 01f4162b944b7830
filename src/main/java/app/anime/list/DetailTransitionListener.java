/*
 * Starts YsxqActivity for one row of a VodListFragment.VodAdapter, with a shared-element scene
 * transition that starts from that row's card. The card and the row position are fixed when the
 * listener is built. Each click reads the row's name, img and url from the adapter's items list at
 * that position and sends them as string extras.
 */
package app.anime.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.tool.YsxqActivity;

public class DetailTransitionListener implements View.OnClickListener {

    public final VodListFragment.VodAdapter adapter;

    public final MaterialCardView cardView;

    public final int position;

    public DetailTransitionListener(VodListFragment.VodAdapter adapter, MaterialCardView cardView, int position) {
        this.adapter = adapter;
        this.cardView = cardView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The single pair ties the card to a transition name, and the started activity's view
        // needs the same name for the shared-element animation to match.
        Pair<View, String>[] pairs = new Pair[1];
        pairs[0] = new Pair<>(cardView, "共享元素");
        // The options bundle goes to startActivity with the intent, which is what applies the
        // transition.
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) adapter.fragment.getContext(), pairs).toBundle();
        Intent intent = new Intent((Activity) adapter.fragment.getContext(), YsxqActivity.class);
        intent.setClass(adapter.fragment.getContext(), YsxqActivity.class);
        intent.putExtra("name", (String) adapter.items.get(position).get("name"));
        intent.putExtra("img", (String) adapter.items.get(position).get("img"));
        intent.putExtra("url", (String) adapter.items.get(position).get("url"));
        (adapter.fragment).startActivity(intent, bundle);
    }
}
