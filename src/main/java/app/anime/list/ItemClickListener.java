/*
 * Opens YsxqActivity for the tapped row and animates sharedView into the new screen as a shared
 * element. The row's name, img and url entries are each handed to ViewUtils.putExtraFromMap
 * together with the intent.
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

public class ItemClickListener implements View.OnClickListener {
	public final VideoListFragment.VideoAdapter adapter;
	public final MaterialCardView sharedView;
	/**
	 * Fixed when onBindViewHolder creates this listener, and used on click to index adapter.items.
	 */
	public final int position;
	
	public ItemClickListener(VideoListFragment.VideoAdapter adapter, MaterialCardView sharedView, int position) {
		this.adapter = adapter;
		this.sharedView = sharedView;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Pair pair = new Pair<>(sharedView, "共享元素");
		// Casting getContext to Activity requires the fragment to be attached to an activity at
		// the moment the row is tapped.
		Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(
		(Activity) adapter.fragment.getContext(), pair)
		.toBundle();
		Intent intent = new Intent((Activity) adapter.fragment.getContext(), YsxqActivity.class);
		intent.setClass(adapter.fragment.getContext(), YsxqActivity.class);
		ViewUtils.putExtraFromMap(adapter.items.get(position), "name", intent, "name");
		ViewUtils.putExtraFromMap(adapter.items.get(position), "img", intent, "img");
		ViewUtils.putExtraFromMap(adapter.items.get(position), "url", intent, "url");
		adapter.fragment.startActivity(intent, options);
	}
}
