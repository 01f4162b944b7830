/*
 * Opens the config's lanzou_url with an ACTION_VIEW intent started from MainActivity, so the
 * system picks an app to handle the link.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralverel.tool.MainActivity;
import com.ralverel.tool.entity.ConfigEntity;

import java.util.Objects;

public final class OpenLanzouListener implements View.OnClickListener {
    public final MainActivity activity;
    public final ConfigEntity config;

    public OpenLanzouListener(MainActivity mainActivity, ConfigEntity config) {
        this.activity = mainActivity;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        // Only the activity is checked; a null config or URL throws on the next line instead.
        Objects.requireNonNull(activity);
        Uri uri = Uri.parse(config.lanzou_url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        // Throws ActivityNotFoundException when no installed app can handle the URI.
        activity.startActivity(intent);
    }
}
