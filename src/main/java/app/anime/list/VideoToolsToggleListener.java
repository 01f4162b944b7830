/*
 * Click handler that hides or shows the panel's grid6 section, turns arrow6 over 400 ms to match,
 * and stores the new state under preference key "6" so the next tap reads it back. The panel's
 * prefs, grid6 and arrow6 must be set before the first tap arrives.
 */
package app.anime.list;

import android.view.View;

import app.util.ViewUtils;

/* Collapses or expands the section and stores its state */
public final class VideoToolsToggleListener implements View.OnClickListener {
    public final HomeFragment panel;
    
    public VideoToolsToggleListener(final HomeFragment panel) {
        this.panel = panel;
    }
    
    @Override
    public final void onClick(final View v) {
        final var p = this.panel;
        // A missing key counts as expanded, so the first tap collapses. An arrow at 90 degrees
        // marks expanded and 0 marks collapsed.
        if (p.prefs.getBoolean("6", true)) {
			p.grid6.setVisibility(View.GONE);
            
				ViewUtils.animate(p.arrow6,"rotation",new float[]{90,0},400);
            
            // commit() writes synchronously, so the stored flag matches the view before the
            // handler returns.
            p.prefs.edit().putBoolean("6", false).commit();
        } else {
			p.grid6.setVisibility(View.VISIBLE);
            
				// The reverse turn, 0 to 90, brings the arrow back to its expanded angle.
				ViewUtils.animate(p.arrow6,"rotation",new float[]{0,90},400);
            
            p.prefs.edit().putBoolean("6", true).commit();
        }
    }
}
