/*
 * Opens the detail screen for one tapped video card. The click reads the name, img and url entries
 * of the item at the stored position, puts them into an Intent for YsxqActivity, and starts it
 * with a scene transition that uses the card as the shared element.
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

import java.util.Objects;

//点击监听类
public class VideoCardClickListener implements View.OnClickListener {
    public final VarietyListFragment.VideoAdapter owner;
    public final MaterialCardView cardView;
    public final int position;

    public VideoCardClickListener(VarietyListFragment.VideoAdapter owner, MaterialCardView cardView, int position) {
        this.owner = owner;
        this.cardView = cardView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Pair p = new Pair<View, String>(cardView, "共享元素");
        // The fragment's context is cast to Activity for the transition options, so the fragment
        // must be attached to an activity when the click happens.
        Bundle a = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) owner.fragment.getContext(), p).toBundle();
        Intent i = new Intent((Activity) owner.fragment.getContext(), YsxqActivity.class);
        i.setClass(owner.fragment.getContext(), YsxqActivity.class);
        // requireNonNull makes a missing name, img or url entry throw a NullPointerException
        // instead of starting the screen without it.
        i.putExtra("name", Objects.requireNonNull(owner.items.get(position).get("name")).toString());
        i.putExtra("img", Objects.requireNonNull(owner.items.get(position).get("img")).toString());
        i.putExtra("url", Objects.requireNonNull(owner.items.get(position).get("url")).toString());
        owner.fragment.startActivity(i, a);
    }
}
