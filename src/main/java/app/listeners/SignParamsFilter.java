/*
 * For urls containing Constant.HOST, adds a fixed User-Agent, a timestamp t in seconds and an MD5
 * sign to the given params. Other requests pass through unchanged.
 */
package app.listeners;

import android.content.Context;
import android.text.TextUtils;

import com.ralverel.tool.mApplication;
import com.ralverel.tool.utils.Constant;

import java.security.NoSuchAlgorithmException;

public class SignParamsFilter implements j.q.a.d.a {

    public final mApplication application;

    public SignParamsFilter(mApplication application) {
        this.application = application;
    }

    @Override
    public j.q.a.e.f_2 a(Context context, String url, j.q.a.e.f_2 params) {
        if (!TextUtils.isEmpty(url) && url.contains(Constant.HOST)) {
            params.put("User-Agent", "okhttp/3.10.0");
            long currentTime = System.currentTimeMillis()/1000;
            params.put("t", currentTime);
            String query = params.b();
            // The sign source is the seconds timestamp, then the string from params.b(), which
            // already includes User-Agent and t, then the literal "header". For example, t = 1000
            // gives "1000" + that string + "header".
            String signSource = currentTime + query + "header";
            String sign;
            try {
                sign = j.m.a.AppHelpers.md5(signSource);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                sign = "";
            }
            params.put("sign", sign);
        }
        return params;
    }

}
