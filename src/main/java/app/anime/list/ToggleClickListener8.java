package app.anime.list;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.view.View;

// Category list show/hide toggle, state saved in preferences
public final class ToggleClickListener8 implements View.OnClickListener {

        public final HomeFragment owner;

        public ToggleClickListener8(HomeFragment owner) {

            this.owner = owner;
        }

        @Override

        public final void onClick(View view) {

            SharedPreferences.Editor editor;
            // Key "8" defaults to true, so the section starts shown and the first tap hides it,
            // turning the arrow from 90° to 0°.
            if (owner.preferences.getBoolean("8", true)) {
                owner.section8List.setVisibility(View.GONE);
                ObjectAnimator.ofFloat(owner.section8Arrow, "rotation", 90.0F, 0.0F).setDuration(400L).start();
                editor = owner.preferences.edit().putBoolean("8", false);
            } else {
                owner.section8List.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(owner.section8Arrow, "rotation", 0.0F, 90.0F).setDuration(400L).start();
                editor = owner.preferences.edit().putBoolean("8", true);
            }
            // The stored flag alone holds state; commit saves it synchronously.
            editor.commit();

        }

    }
