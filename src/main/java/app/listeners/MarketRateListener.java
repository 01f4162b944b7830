/*
 * Dialog button handler that opens the app's own store listing, then saves TRUE under a preference
 * key of "haoping" plus the given position. The store jump first logs an analytics event; if
 * starting the view intent throws, it only logs an error.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.msdk.adapter.util.Logger;
import com.ralverel.tool.MainActivity;
import com.ralverel.tool.utils.Constant;
import com.ralverel.tool.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

public class MarketRateListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int position;

    public MarketRateListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        goToMarket(activity);
        // The flag is saved even when the store could not be opened, because goToMarket swallows
        // that failure.
        SPUtils.put("haoping" + position, Boolean.TRUE);
    }

    private void goToMarket(Activity activity) {
        MobclickAgent.onEvent(activity, Constant.UMENG_EVENT_MARKET);
        try {
            String str = "market://details?id=" + activity.getPackageName();
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(str));
            activity.startActivity(localIntent);
        } catch (Exception e) {
            Logger.e("跳转应用商店失败~");
        }
    }
}
