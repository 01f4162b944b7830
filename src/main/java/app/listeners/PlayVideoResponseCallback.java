/*
 * Handles the page response for one episode. It parses the player configuration embedded in the
 * page and copies the video URL to the clipboard. It then starts PlayerActivity with that URL and
 * a title built from the show name and the episode name at index. Any failure, including an error
 * passed in by the caller, ends in an error alert.
 */
package app.listeners;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralverel.tool.PlayerActivity;
import com.ralverel.tool.Ysxq2Activity;

import java.util.HashMap;

import j.q.a.d.c;
import app.net.AppUtils2;
import app.util.ViewUtils;

public class PlayVideoResponseCallback extends c {

	public final Ysxq2Activity.EpisodeHolder holder;
	public final int index;

	public PlayVideoResponseCallback(Ysxq2Activity.EpisodeHolder holder, int index) {
		this.holder = holder;
		this.index = index;
	}

	@Override
    public void onResponse(String response, Exception e) {
        // Dismissed before parsing, so the loading dialog closes on both success and failure.
        AppUtils2.loadingDialog.dismiss();
        try {
            // Rethrowing a passed-in error sends it to the same catch block as a parse failure.
            if (e != null) throw e;
            Gson gson = new Gson();
            // The text between the player_aaaa assignment and the closing script tag is parsed as
            // a JSON object into a map.
            HashMap<String, Object> jsonMap = gson.fromJson(AppUtils2.substringBetween(response, "<script type=\"text/javascript\">var player_aaaa=", "</script>"), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            AppUtils2.copyText(holder.activity, "", (String) jsonMap.get("url"));
            Intent playerIntent = new Intent();
            playerIntent.putExtra("url", (String) jsonMap.get("url"));
            // Title example: a name extra of "Foo" and an episode name of "Ep 1" give "Foo-Ep 1".
            playerIntent.putExtra("title", holder.activity.getIntent().getStringExtra("name") + "-" + (String) holder.episodes.get(index).get("name"));
            playerIntent.setClass(holder.activity, PlayerActivity.class);
            holder.activity.startActivity(playerIntent);
        } catch (Exception error) {
            ViewUtils.showAlert(holder.activity, "加载失败", "请检查网络后重试", 0xFFF44336);
        }
    }
	
}
