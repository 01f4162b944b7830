/*
 * Resolves and opens the stream for one episode row once its page has been fetched. The argument
 * of the page's base64decode call is extracted and run through YsxqActivity.decodeUrl, and the
 * result decides the route. A direct media link goes to AppUtils2.copyText and PlayerActivity;
 * otherwise a parsing API's JSON url field is used. If reading that reply throws, Browser1Activity
 * opens the link. Each route closes the shared loading dialog.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralverel.tool.Browser1Activity;
import com.ralverel.tool.PlayerActivity;
import com.ralverel.tool.YsxqActivity;

import app.net.AppUtils2;
import app.util.ViewUtils;

import java.util.HashMap;

public class YsxqPlayCallback extends j.q.a.d.c {
    public final YsxqActivity.YsxqItemList holder;
    public final int position;

    public YsxqPlayCallback(YsxqActivity.YsxqItemList holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onResponse(String response, Exception exception) {
        try {
            // A transport exception is rethrown, so the outer catch closes the dialog and shows
            // the alert.
            if (exception != null) throw exception;
            // Direct media links are played at once; anything else goes through the parsing API
            if (YsxqActivity.decodeUrl(holder.activity, AppUtils2.substringBetween(response, "base64decode(\"", "\")"), "UTF-8").toLowerCase().endsWith(".m3u8") || YsxqActivity.decodeUrl(holder.activity, AppUtils2.substringBetween(response, "base64decode(\"", "\")"), "UTF-8").toLowerCase().endsWith(".mp4")) {
                // Both extension tests run on the lowercased link, so a link ending in .MP4 also
                // counts as direct media.
                AppUtils2.loadingDialog.dismiss();
                AppUtils2.copyText(holder.activity, "播放地址", YsxqActivity.decodeUrl(holder.activity, AppUtils2.substringBetween(response, "base64decode(\"", "\")"), "UTF-8"));
                Intent intent = new Intent();
                intent.putExtra("url", YsxqActivity.decodeUrl(holder.activity, AppUtils2.substringBetween(response, "base64decode(\"", "\")"), "UTF-8"));
                // The title joins the show name from this activity's launch intent and the episode
                // name with a hyphen, for example "Show-Episode 1".
                intent.putExtra("title", holder.activity.getIntent().getStringExtra("name") + "-" + holder.items.get(position).get("name"));
                intent.setClass(holder.activity, PlayerActivity.class);
                holder.activity.startActivity(intent);
            } else {
                // The decoded link is URI-encoded because it travels as the url query value of the
                // parsing request.
                j.q.a.a request = j.q.a.a.f(holder.activity, "https://www.nitian.info/api/?key=YOUR_API_KEY&url=" + Uri.encode(YsxqActivity.decodeUrl(holder.activity, AppUtils2.substringBetween(response, "base64decode(\"", "\")"), "UTF-8")));
                request.d("Charset", "UTF-8");
                // Failures are caught only while parsing: a null reply makes Gson return null, so
                // reading url throws and the browser fallback runs.
                request.k = new j.q.a.d.c() {
                    @Override
                    public void onResponse(String response1, Exception exception) {
                        AppUtils2.loadingDialog.dismiss();
                        try {
                            HashMap<String, Object> hashMap = new Gson().fromJson(response1, new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                            // The url value is cast to String, so the API must return it as a JSON
                            // string.
                            AppUtils2.copyText(holder.activity, "播放地址", (String) hashMap.get("url"));
                            Intent intent = new Intent();
                            intent.putExtra("url", (String) hashMap.get("url"));
                            intent.putExtra("title", holder.activity.getIntent().getStringExtra("name") + "-" + holder.items.get(position).get("name"));
                            intent.setClass(holder.activity, PlayerActivity.class);
                            holder.activity.startActivity(intent);
                        } catch (Exception e) {
                            // The fallback reads response, the episode page's reply, not the
                            // parsing API's reply.
                            Intent intent = new Intent();
                            // The fallback opens the episode page's link behind the activity's
                            // baseUrl (the configured parse prefix).
                            intent.putExtra("url", holder.activity.baseUrl + YsxqActivity.decodeUrl(holder.activity, AppUtils2.substringBetween(response, "base64decode(\"", "\")"), "UTF-8"));
                            intent.setClass(holder.activity, Browser1Activity.class);
                            holder.activity.startActivity(intent);
                        }
                    }
                };
                request.h();
            }
        } catch (Exception e) {
            AppUtils2.loadingDialog.dismiss();
            ViewUtils.showAlert(holder.activity, "加载失败", "请检查网络后重试", 0xFFF44336);
        }
    }
}
