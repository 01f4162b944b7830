package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralverel.tool.MainActivity;
import com.ralverel.tool.entity.ConfigEntity;

import java.util.Objects;

/**
 * Opens the configured download link in whatever app handles the view action.
 */
public final class OpenLanzouListener implements View.OnClickListener {
    public final MainActivity activity;
    public final ConfigEntity config;

    public OpenLanzouListener(MainActivity mainActivity, ConfigEntity application2Bean) {
        this.activity = mainActivity;
        this.config = application2Bean;
    }

    @Override
    public final void onClick(View view) {
        Activity activity2 = this.activity;
        ConfigEntity application2Bean = this.config;
        Objects.requireNonNull(activity2);
        // lanzou_url must be non-null. Uri.parse rejects null.
        Uri parse = Uri.parse(application2Bean.lanzou_url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(parse);
        // If no app can view the link, startActivity throws ActivityNotFoundException.
        activity2.startActivity(intent);
    }
}
