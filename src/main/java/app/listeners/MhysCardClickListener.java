/*
 * Opens Ysxq2Activity for the clicked card with a shared-element transition. The card view is
 * paired with the transition name "共享元素". The entry's name, img and url values are copied into
 * extras of the same names.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.tool.Mhys1Activity;
import com.ralverel.tool.Ysxq2Activity;
import app.util.ViewUtils;

public class MhysCardClickListener implements View.OnClickListener {
	
	private final Mhys1Activity.ItemAdapter holder;
	private final MaterialCardView cardView;
	private final int position;
	
	public MhysCardClickListener(final Mhys1Activity.ItemAdapter holder, final MaterialCardView cardView, final int position) {
		this.holder = holder;
		this.cardView = cardView;
		this.position = position;
	}
	
	@Override
	public void onClick(final View view) {
		final Pair<View, String> pair = new Pair<>(cardView, "共享元素");
		final Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(holder.activity, pair).toBundle();
		final Intent intent = new Intent(holder.activity, Ysxq2Activity.class);
		// The constructor already set this component; setClass sets it again to the same class.
		intent.setClass(holder.activity, Ysxq2Activity.class);
		ViewUtils.putExtraFromMap(holder.items.get(position), "name", intent, "name");
		ViewUtils.putExtraFromMap(holder.items.get(position), "img", intent, "img");
		ViewUtils.putExtraFromMap(holder.items.get(position), "url", intent, "url");
		// The options bundle carries the scene transition; without it the activity would open with
		// no shared-element animation.
		holder.activity.startActivity(intent, bundle);
	}
}
