/*
 * Opens the link URL stored in the config entity through an Intent when the view is clicked. Any
 * failure along the way leaves the click with no effect.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralverel.tool.MainActivity;
import com.ralverel.tool.entity.ConfigEntity;

public final class LanzouLinkClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final ConfigEntity config;

    public LanzouLinkClickListener(MainActivity activity, ConfigEntity config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        // A parse error or an Intent that no activity can handle throws here and is swallowed, so
        // nothing is shown to the user.
        try {
            Uri address = Uri.parse(this.config.lanzou_url);
            Intent intent = new Intent();
            intent.setAction("");
            intent.setData(address);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            // 忽略异常
        }
    }
}
