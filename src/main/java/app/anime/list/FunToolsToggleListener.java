/*
 * Collapses or expands one home section per tap. Preference key "8" records whether the section is
 * open, and onClick hides or shows owner.grid8, turns owner.arrow8 with a 400 ms ObjectAnimator
 * and stores the opposite flag. The listener keeps nothing itself, so the grid's starting
 * visibility has to match the stored flag; otherwise the first tap only re-applies the state
 * already on screen.
 */
package app.anime.list;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.view.View;

// Category list show/hide toggle, state saved in preferences
public final class FunToolsToggleListener implements View.OnClickListener {

        /**
         * The fragment whose prefs, grid8 and arrow8 fields onClick reads on every tap.
         */
        public final HomeFragment owner;

        public FunToolsToggleListener(HomeFragment owner) {

            this.owner = owner;
        }

        @Override

        public final void onClick(View view) {

            SharedPreferences.Editor editor;
            // Key "8" defaults to true, so the section starts shown and the first tap hides it,
            // turning the arrow from 90° to 0°.
            if (owner.prefs.getBoolean("8", true)) {
                owner.grid8.setVisibility(View.GONE);
                ObjectAnimator.ofFloat(owner.arrow8, "rotation", 90.0F, 0.0F).setDuration(400L).start();
                editor = owner.prefs.edit().putBoolean("8", false);
            } else {
                owner.grid8.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(owner.arrow8, "rotation", 0.0F, 90.0F).setDuration(400L).start();
                editor = owner.prefs.edit().putBoolean("8", true);
            }
            // The stored flag alone holds state; commit saves it synchronously.
            editor.commit();

        }

    }
