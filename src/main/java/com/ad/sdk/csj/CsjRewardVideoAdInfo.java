/*
 * Wraps one rewarded video slot in the same way as the full-screen ad, but also forwards a
 * verified reward to Unity. The slot asks for two ads and carries a fixed reward name and an
 * amount of 3, with an empty user id and empty extra data. Load success, failure, close and reward
 * each send a named message to Unity. The ready flag is set only on load and is cleared on show,
 * reward, error and close.
 */
package com.ad.sdk.csj;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class CsjRewardVideoAdInfo extends BaseAdInfo<TTRewardVideoAd> implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {

    private TTAdNative mTTAdNative;
    private AdSlot mAdSlot;

    CsjRewardVideoAdInfo(Activity activity, String rewarded_video_slot, int screenWidth, int screenHeight) {
        super(activity, AdType.RewardsVideo);
        try {
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());

            mAdSlot = new AdSlot.Builder()
                    .setCodeId(rewarded_video_slot) //广告位id
                    .setSupportDeepLink(true) //启用deeplink
                    .setAdCount(2) //请求广告数量
                    .setImageAcceptedSize(screenWidth, screenHeight)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    .setUserID("") //用户id
                    .setOrientation(screenWidth > screenHeight ? 2 : 1)//设置广告视频方向
                    .setMediaExtra("") //用户透传的信息
                    .build();
            printStatusMsg("初始化激励视频广告.");
            load();

        } catch (Exception exc) {
            Log.e(this.getClass().getName(), "CsjRewardVideoAdInfo Init Failed", exc);
        }
    }

    public boolean isLoaded() {
        boolean isLoaded = false;
        try {
            isLoaded = super.isLoaded();
        } catch (Exception exc) {
            Log.e(this.getClass().getName(), "isLoaded", exc);
        }
        return isLoaded;
    }

    public void load() {
        try {
            mTTAdNative.loadRewardVideoAd(mAdSlot, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        printStatusMsg("请求加载激励视频广告.");
    }

    /**
     * When nothing is loaded, nothing plays; a load is requested instead. A shown ad is no longer
     * ready, so it is not shown twice.
     */
    public void show() {
        try {
            if (isLoaded()) {
                setLoaded(false);
                // The flag is cleared before showing, so an exception here leaves the ad unready
                // and the next show loads again.
                getAdData().showRewardVideoAd(getActivity());
            } else {
                load();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        printStatusMsg("播放激励视频广告.");
    }

    //TTAdNative.RewardVideoAdListener

    @Override
    public void onError(int code, String message) {
        setLoaded(false);
        // Unity receives the full JSON payload, while the log line shows only the raw message.
        String msg = "{\"error_description\":\"" + message + "\",\"error_code\":" + code + "}";
        AppHelper.sendMessageToUnity("onCsjRewardedVideoDidLoadFail", msg);
        printStatusMsg("请求激励视频广告失败. 错误信息:msg=" + message);
        // Retries in 20 s unless a retry is already pending.
        loadFailed();
    }

    @Override
    public void onRewardVideoCached() {
        printStatusMsg("激励视频广告缓存完成.");
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // The listener is set first, so close and reward callbacks come here. The flag is set
        // before Unity is notified, so a readiness check made from that message sees true.
        ttRewardVideoAd.setRewardAdInteractionListener(this);
        ttRewardVideoAd.setShowDownLoadBar(false);
        setAdData(ttRewardVideoAd);
        setLoaded(true);
        AppHelper.sendMessageToUnity("onCsjRewardedVideoAdVideoDidLoad", "");
        printStatusMsg("请求激励视频广告成功.");
    }

    //TTRewardVideoAd.RewardAdInteractionListener

    @Override
    public void onAdShow() {
        printStatusMsg("激励视频开始播放.");
    }

    @Override
    public void onAdVideoBarClick() {
        printStatusMsg("激励视频广告被点击.");
    }

    @Override
    public void onAdClose() {
        setLoaded(false);
        AppHelper.sendMessageToUnity("onCsjRewardedVideoAdDidClose", "");
        printStatusMsg("激励视频广告被关闭.");
        // Fetches the next rewarded ad right after the close.
        load();
    }

    @Override
    public void onVideoComplete() {
        printStatusMsg("激励视频广告播放完成.");
    }

    @Override
    public void onVideoError() {
        // A playback error is only logged; show has already cleared the flag, and no reload starts
        // here.
        printStatusMsg("激励视频广告播放异常.");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        // Clears the ready flag as soon as the reward fires, so show will not replay this ad
        // before the reload. Only a verified reward reaches Unity, as an empty string; the
        // amount and name are not forwarded.
        setLoaded(false);
        if (rewardVerify) {
            AppHelper.sendMessageToUnity("onCsjRewardedVideoDidRewards", "");
            printStatusMsg("给用户发放激励奖励.");
        }
    }
}
