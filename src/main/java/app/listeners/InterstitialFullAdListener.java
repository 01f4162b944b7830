/*
 * Listens to an interstitial full-screen ad and logs each callback. Showing an ad also reads an
 * integer counter stored under the key "mob" in the default SPUtils store and writes it back plus
 * one, so a stored 4 becomes 5 and the count persists across launches; the read and the write are
 * two separate calls. Reward verification additionally logs the transaction id when the reward
 * comes from the "gdt" channel. The MainActivity passed to the constructor is not kept.
 */
package app.listeners;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.ralverel.tool.MainActivity;

import java.util.Map;
import java.util.Objects;

public class InterstitialFullAdListener implements GMInterstitialFullAdListener {

    public InterstitialFullAdListener(MainActivity activity) {
    }

    @Override
    public void onInterstitialFullShow() {
        //广告的展示回调
        Logger.e("插全屏广告show");
        Logger.e("onInterstitialFullShow");
        //插全屏展示的计数缓存
        int mob = com.blankj.utilcode.util.SPUtils.getInstance().getInt("mob");
        //加1后再重新存储

        com.blankj.utilcode.util.SPUtils.getInstance().put("mob", mob + 1);
    }

    @Override
    public void onInterstitialFullShowFail(@NonNull AdError adError) {
        //广告展示失败的回调
        Logger.e("插全屏广告展示失败");
        Logger.e("onInterstitialFullShowFail");
    }

    @Override
    public void onInterstitialFullClick() {
        //广告的点击回调
        Logger.e("插全屏广告click");
        Logger.e("onInterstitialFullClick");

    }

    @Override
    public void onInterstitialFullClosed() {
        //广告的关闭回调
        Logger.e("插全屏广告close");
        Logger.e("onInterstitialFullClosed");
    }

    @Override
    public void onVideoComplete() {
        //视频广告播放完成的回调
        Logger.e("插全屏播放完成");
        Logger.e("onVideoComplete");
    }

    @Override
    public void onVideoError() {
        //视频广告播放错误的回调
        Logger.e("插全屏播放出错");
        Logger.e("onVideoError");
    }

    @Override
    public void onSkippedVideo() {
        //视频广告播放跳过的回调
        Logger.e("插全屏跳过");
        Logger.e("onSkippedVideo");
    }

    @Override
    public void onAdOpened() {
        //广告的打开回调
        Logger.e("插全屏广告onAdOpened");
        Logger.e("onAdOpened");
    }

    @Override
    public void onAdLeftApplication() {
        //广告的离开应用回调
        Logger.e("插全屏广告onAdLeftApplication");
        Logger.e("onAdLeftApplication");
    }

    @Override
    public void onRewardVerify(@NonNull RewardItem rewardItem) {
        // With no custom data the channel check is skipped and only the two final log lines run.
        Map<String, Object> customData = rewardItem.getCustomData();
        if (customData != null) {
            // A map without an "adnName" entry leaves this null and the requireNonNull below
            // throws; channels other than "gdt" add no extra log.
            String adnName = (String) customData.get("adnName");
            //根据渠道获取不同的回调key
            switch (Objects.requireNonNull(adnName)) {

                case "gdt":
                    Logger.d(MainActivity.TAG, "rewardItem gdt: " + customData.get("transId"));
                    break;
            }
        }
        Logger.e("onRewardVerify");
        Logger.e("onRewardVerify\uFF01");
    }
}
