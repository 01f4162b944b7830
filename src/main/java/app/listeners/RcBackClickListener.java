/*
 * Passes a tap on the attached view to Rc4Activity.onBackPressed(), so the view acts like the
 * system back key.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.Rc4Activity;

public final class RcBackClickListener implements View.OnClickListener {
    public final Rc4Activity activity;

    public RcBackClickListener(Rc4Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }
}
