/*
 * Opens the detail screen for one entry of the video list when its card is tapped, with the card
 * animated as a shared element. The adapter, card and position are fixed when the listener is
 * built. The item map is only read from the adapter's list at click time.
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

import app.util.ViewUtils;

public class CardClickListener implements View.OnClickListener {
    public final AnimeListFragment.VideoAdapter owner;
    public final MaterialCardView card;
    /**
     * Index into owner.items, taken when the card was bound; the item at that index is the one
     * sent.
     */
    public final int position;

    public CardClickListener(AnimeListFragment.VideoAdapter videoAdapter, MaterialCardView materialCardView, int n) {
        this.owner = videoAdapter;
        this.card = materialCardView;
        this.position = n;
    }

    @Override
    public void onClick(View view) {
        Pair<View, String> pair = new Pair<View, String>(this.card, "共享元素");
        // The context is cast to Activity. The pair's string is the transition name the opened
        // screen must use for the card animation to match.
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) this.owner.fragment.getContext(), pair);
        Bundle bundle = activityOptionsCompat.toBundle();
        Intent intent = new Intent((Activity) this.owner.fragment.getContext(), YsxqActivity.class);
        intent.setClass(this.owner.fragment.getContext(), YsxqActivity.class);
        // The keys name, img and url each serve as both map key and extra name, so the detail
        // screen reads the same three keys.
        ViewUtils.putExtraFromMap(this.owner.items.get(this.position), "name", intent, "name");
        ViewUtils.putExtraFromMap(this.owner.items.get(this.position), "img", intent, "img");
        ViewUtils.putExtraFromMap(this.owner.items.get(this.position), "url", intent, "url");
        this.owner.fragment.startActivity(intent, bundle);
    }
}
