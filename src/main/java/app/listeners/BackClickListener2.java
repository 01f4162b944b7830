package app.listeners;

import android.view.View;

import com.ralverel.tool.Utf8Activity;

public final class BackClickListener2 implements View.OnClickListener {
    public final Utf8Activity activity;

    public BackClickListener2(Utf8Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Uses the activity's own back handling, so any override of onBackPressed still applies.
        activity.onBackPressed();
    }
}
