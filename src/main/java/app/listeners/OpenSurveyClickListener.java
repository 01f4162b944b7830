/*
 * Click listener that opens BrowserActivity from the given MainActivity, passing a fixed survey
 * address in the "url" extra.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralverel.tool.BrowserActivity;
import com.ralverel.tool.MainActivity;

import java.util.Objects;

public final class OpenSurveyClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        // Throws at click time if the listener was built with a null activity.
        Objects.requireNonNull(activity);
        Intent intent = new Intent();
        intent.putExtra("url", "https://wj.qq.com/s2/8719219/d497/");
        intent.setClass(activity, BrowserActivity.class);
        activity.startActivity(intent);
    }

    public OpenSurveyClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
