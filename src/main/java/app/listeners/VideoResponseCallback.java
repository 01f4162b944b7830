package app.listeners;

import android.content.Intent;

import app.net.AppUtils2;
import app.util.ViewUtils;
import com.ralverel.tool.PlayerActivity;
import com.ralverel.tool.VideoActivity;

/**
 * 解析播放地址并打开播放器
 */
public class VideoResponseCallback extends j.q.a.d.c {
    public final VideoActivity activity;

    public VideoResponseCallback(VideoActivity activity) {
        this.activity = activity;
    }
    public void onResponse(String httpResponse, Exception error) {
        // Dismissed first, so the progress closes even if parsing fails. The url is the text
        // between src="/m3u8-dp.php?url= and the next quote. A failed request is reported and no
        // player opens.
        AppUtils2.loadingDialog.dismiss();
        try {
            if (error != null) throw error;
            if (httpResponse == null || !httpResponse.contains("src=\"/m3u8-dp.php?url=")) {
                // no reply, or no stream address in it: nothing to play
                return;
            }
            Intent schemeIntent = new Intent();
            schemeIntent.putExtra("url", AppUtils2.substringBetween(httpResponse, "src=\"/m3u8-dp.php?url=",
                    "\""));
            j.p.a.f0 holder = (j.p.a.f0) activity.web.c;
            String title = holder.l.getTitle();
            schemeIntent.putExtra("title", title);
            schemeIntent.setClass(activity, PlayerActivity.class);
            activity.startActivity(schemeIntent);
        } catch (Exception e) {
            ViewUtils.showAlert(activity, "加载失败", "请检查网络后重试", 0xFFF44336);
        }
    }
}
