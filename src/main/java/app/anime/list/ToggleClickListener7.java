package app.anime.list;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.view.View;

// Category list show/hide toggle, state saved in preferences

public final class ToggleClickListener7 implements View.OnClickListener {

        public final HomeFragment owner;

        public ToggleClickListener7(HomeFragment owner) {

            this.owner = owner;
        }

        @Override

        public final void onClick(View view) {

            SharedPreferences.Editor editor;
            // Key "7" defaults to true, so the section starts shown and the first tap collapses
            // it, turning the arrow from 90° to 0°.
            if (owner.preferences.getBoolean("7", true)) {
                owner.section7List.setVisibility(View.GONE);
                ObjectAnimator.ofFloat(owner.section7Arrow, "rotation", 90.0F, 0.0F).setDuration(400L).start();
                editor = owner.preferences.edit().putBoolean("7", false);
            } else {
                owner.section7List.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(owner.section7Arrow, "rotation", 0.0F, 90.0F).setDuration(400L).start();
                editor = owner.preferences.edit().putBoolean("7", true);
            }
            // The stored flag is the only record of state; commit writes it synchronously.
            editor.commit();

        }

    }
