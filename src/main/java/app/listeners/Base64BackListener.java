/*
 * Routes a click on the screen's back control to the activity's onBackPressed, so it acts like the
 * system back key.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.Base64Activity;

public final class Base64BackListener implements View.OnClickListener {

    public final Base64Activity activity;

    public Base64BackListener(Base64Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
