/*
 * Click handler that starts BrowserActivity with one fixed address in the "url" extra, launched
 * from the stored WyhyActivity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralverel.tool.BrowserActivity;
import com.ralverel.tool.WyhyActivity;

import java.util.Objects;

/**
 * Opens a fixed page inside BrowserActivity rather than an external browser.
 */
public final class OpenWebCatPageListener implements View.OnClickListener {
    public final WyhyActivity activity;

    public OpenWebCatPageListener(WyhyActivity wyhyActivity) {
        this.activity = wyhyActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // Throws NullPointerException before the intent is built if the stored activity is null.
        Objects.requireNonNull(activity);
        Intent intent = new Intent();
        // "url" is the only extra, so BrowserActivity has to read this same key.
        intent.putExtra("url", "https://app.xiaomi.com/details?id=top.webcat.editor");
        // This is an explicit class target, so only this app's BrowserActivity receives the
        // intent.
        intent.setClass(activity, BrowserActivity.class);
        activity.startActivity(intent);
    }
}
