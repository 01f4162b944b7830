/*
 * Toggles HomeFragment's grid7, rotates arrow7 with an ObjectAnimator over 400 ms and saves the
 * new state under key "7" in the fragment's SharedPreferences. Each tap reads the saved flag to
 * pick a direction and then writes its opposite, so the view and the preference are kept in step.
 */
package app.anime.list;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.view.View;

// Category list show/hide toggle, state saved in preferences

public final class EncodeToolsToggleListener implements View.OnClickListener {

        public final HomeFragment owner;

        public EncodeToolsToggleListener(HomeFragment owner) {

            this.owner = owner;
        }

        @Override

        public final void onClick(View view) {

            // The editor is picked inside the branch and committed once after it, so each tap
            // writes exactly one value.
            SharedPreferences.Editor editor;
            // Key "7" defaults to true, so the section starts shown and the first tap collapses
            // it, turning the arrow from 90° to 0°.
            if (owner.prefs.getBoolean("7", true)) {
                owner.grid7.setVisibility(View.GONE);
                ObjectAnimator.ofFloat(owner.arrow7, "rotation", 90.0F, 0.0F).setDuration(400L).start();
                editor = owner.prefs.edit().putBoolean("7", false);
            } else {
                owner.grid7.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(owner.arrow7, "rotation", 0.0F, 90.0F).setDuration(400L).start();
                editor = owner.prefs.edit().putBoolean("7", true);
            }
            // The stored flag is the only record of state; commit writes it synchronously.
            editor.commit();

        }

    }
