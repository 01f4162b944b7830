/*
 * Toggles the third home section on each tap, with preference key "3" as the only record of its
 * state. The open branch hides owner.grid3, animates owner.arrow3 over 400 ms and writes false;
 * the closed branch does the reverse and writes true. The view's visibility is never read, so the
 * layout must start in the state the flag describes.
 */
package app.anime.list;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.view.View;

// Category list show/hide toggle, state saved in preferences

public final class ImageToolsToggleListener implements View.OnClickListener {

        public final HomeFragment owner;

        public ImageToolsToggleListener(HomeFragment owner) {

            this.owner = owner;
        }

        @Override

        public final void onClick(View view) {

            SharedPreferences.Editor editor;
            // Key "3" defaults to true, so the section starts shown and the first tap collapses
            // it, turning the arrow from 90° to 0°.
            if (owner.prefs.getBoolean("3", true)) {
                owner.grid3.setVisibility(View.GONE);
                ObjectAnimator.ofFloat(owner.arrow3, "rotation", 90.0F, 0.0F).setDuration(400L).start();
                editor = owner.prefs.edit().putBoolean("3", false);
            } else {
                // Reopening reverses the rotation, from 0 back to 90 degrees.
                owner.grid3.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(owner.arrow3, "rotation", 0.0F, 90.0F).setDuration(400L).start();
                editor = owner.prefs.edit().putBoolean("3", true);
            }
            // The stored flag alone tracks state; commit saves it synchronously.
            editor.commit();

        }

    }
