/*
 * Handles a lyrics response for MusicActivity. It parses the JSON body with Gson into a map and
 * passes its "lyric_str" entry to the activity's LrcView.
 */
package app.listeners;

import app.net.AppUtils2;

import com.ralverel.tool.MusicActivity;

import java.util.HashMap;

import me.wcy.lrcview.LrcView;

public class LyricCallback extends j.q.a.d.c {
    public final MusicActivity.SongLoader holder;

    public LyricCallback(MusicActivity.SongLoader songLoader) {
        this.holder = songLoader;
    }

    @Override
    public void onResponse(String str, Exception exc) {
        try {
            HashMap hashMap = (HashMap) new com.google.gson.Gson().fromJson(str, new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
            }.getType());
            LrcView lrcView = this.holder.outer.lrcView;
            String lyric = (String) hashMap.get("lyric_str");
            lrcView.i(() -> lrcView.h(lyric, null));
        } catch (Exception e) {
            AppUtils2.loadingDialog.dismiss();
        }
    }
}
