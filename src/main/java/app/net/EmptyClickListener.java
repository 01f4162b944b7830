/*
 * Click listener that does nothing; the shared INSTANCE can be set wherever a click should have no
 * effect.
 */
package app.net;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
    }
}
