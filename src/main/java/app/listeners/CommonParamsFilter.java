/*
 * Adds common parameters to any request whose url contains Constant.HOST and passes other
 * requests' params through unchanged. It fills in network, os, version, channel, package, model
 * and signing-certificate info, then a random uuid and an MD5 sign, and finally three counters
 * read from SPUtils. The signal value is also reported as an analytics event.
 */
package app.listeners;

import android.content.Context;
import android.text.TextUtils;

import com.ralverel.tool.mApplication;
import com.ralverel.tool.utils.AppUtils;
import com.ralverel.tool.utils.Constant;
import com.ralverel.tool.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class CommonParamsFilter implements j.q.a.d.b<j.q.a.e.f_2> {

    public final mApplication application;

    public CommonParamsFilter(mApplication application) {
        this.application = application;
    }

    @Override
    public j.q.a.e.f_2 a(Context context, String url, j.q.a.e.f_2 params) {
        if (!TextUtils.isEmpty(url) && url.contains(Constant.HOST)) {
            params.put("net", Utils.getWifiPara(mApplication.instance));
            params.put("os", "android");
            params.put("version", Utils.getVersionCode(mApplication.instance));
            params.put("channel", Utils.getAPPChannel());
            params.put("pkg", application.getPackageName());
            params.put("model", Utils.getPhoneInfo(mApplication.instance));

            String signal = AppUtils.getSingInfo(mApplication.instance,
                    application.getPackageName(), "SHA1");
            params.put("signal", signal);

            String uuid = UUID.randomUUID().toString();
            params.put("uuid", uuid);
            // The sign covers only the params present at this point. mob, open_count and day are
            // added after it, so they are not part of the signed string.
            String query = params.b();
            // The sign source is the uuid, then the string from params.b(), then the literal
            // "para". Because a new uuid is made on each call, each sign differs.
            String signSource = uuid + query + "para";
            String sign;
            try {
                sign = j.m.a.AppHelpers.md5(signSource);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                sign = "";
            }
            params.put("sign", sign);
            params.put("mob", com.blankj.utilcode.util.SPUtils.getInstance().getInt("mob"));
            params.put("open_count", com.blankj.utilcode.util.SPUtils.getInstance().getInt("open_count"));
            params.put("day", com.blankj.utilcode.util.SPUtils.getInstance().getInt("day"));
            MobclickAgent.onEvent(mApplication.instance, "signal", signal);

        }
        return params;
    }

}
