/*
 * Card click handler for the Sou2 result list. It opens Ysxq2Activity with a shared-element scene
 * transition from the clicked card, and copies the entry's name, img and url into the intent.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.tool.Sou2Activity;
import com.ralverel.tool.Ysxq2Activity;

import app.util.ViewUtils;

public class Sou2CardClickListener implements View.OnClickListener {
    public final Sou2Activity.Sou2ItemList adapter;
    public final MaterialCardView cardView;
    public final int position;

    public Sou2CardClickListener(Sou2Activity.Sou2ItemList adapter, MaterialCardView cardView, int position) {
        this.adapter = adapter;
        this.cardView = cardView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The card only animates across if this transition name matches the one set on the
        // receiving screen's view.
        Pair<View, String> pair = new Pair<>(cardView, "共享元素");
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(adapter.activity, pair).toBundle();
        Intent intent = new Intent(adapter.activity, Ysxq2Activity.class);
        intent.setClass(adapter.activity, Ysxq2Activity.class);
        // ViewUtils.putExtraFromMap takes the map key and the extra name separately; here each
        // pair is the same word.
        ViewUtils.putExtraFromMap(adapter.items.get(position), "name", intent, "name");
        ViewUtils.putExtraFromMap(adapter.items.get(position), "img", intent, "img");
        ViewUtils.putExtraFromMap(adapter.items.get(position), "url", intent, "url");
        adapter.activity.startActivity(intent, bundle);
    }
}
