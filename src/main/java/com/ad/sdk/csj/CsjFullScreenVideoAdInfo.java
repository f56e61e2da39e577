/*
 * Wraps one full-screen video slot: it builds a request for the slot, loads an ad, keeps it until
 * shown, and reports load, failure and close events to Unity as named messages. The base-class
 * ready flag is set only when an ad arrives and is cleared on show, error and close. After a close
 * a new load starts at once, and after an error one starts following the base-class delay.
 */
package com.ad.sdk.csj;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class CsjFullScreenVideoAdInfo extends BaseAdInfo<TTFullScreenVideoAd> implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    private TTAdNative mTTAdNative;
    private AdSlot mAdSlot;

    CsjFullScreenVideoAdInfo(Activity activity, String fullscreen_video_slot, int screenWidth, int screenHeight) {
        super(activity, AdType.Interstitial);
        try {
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());

            mAdSlot = new AdSlot.Builder()
                    .setCodeId(fullscreen_video_slot) //广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(screenWidth, screenHeight)
                    .setOrientation(screenWidth > screenHeight ? 2 : 1) //设置广告视频方向
                    .build();
            printStatusMsg("初始化全屏视频广告.");
            // Loading starts during construction, so the SDK must already be initialised.
            load();
        } catch (Exception exc) {
            Log.e(this.getClass().getName(), "CsjFullScreenVideoAdInfo Init Failed", exc);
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
            mTTAdNative.loadFullScreenVideoAd(mAdSlot, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        printStatusMsg("请求加载全屏视频广告.");
    }

    /**
     * When nothing is loaded, no ad is shown. A load is requested instead, and the caller only
     * sees the later load callback. A shown ad is no longer ready, so it is not shown twice.
     */
    public void show() {
        try {
            if (isLoaded()) {
                setLoaded(false);
                // The flag is cleared before showing, so if this call throws, the ad stays unready
                // and the next show requests a new load.
                getAdData().showFullScreenVideoAd(getActivity());
            } else {
                load();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        printStatusMsg("显示全屏视频广告.");
    }

    //TTAdNative.FullScreenVideoAdListener

    @Override
    public void onError(int code, String message) {
        setLoaded(false);
        // Builds the failure payload by concatenation; code 5 with message x gives
        // {"error_description":"x","error_code":5}.
        String msg = "{\"error_description\":\"" + message + "\",\"error_code\":" + code + "}";
        AppHelper.sendMessageToUnity("onCsjFullscreenVideoDidLoadFail", msg);
        printStatusMsg("请求全屏视频广告失败. 错误信息:msg=" + msg);
        // Schedules a retry in 20 s unless one is already pending.
        loadFailed();
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // The listener is attached before the ad is stored, so show and close callbacks reach this
        // object. The flag is set before Unity is told, so a readiness check made from that
        // message returns true.
        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(this);
        ttFullScreenVideoAd.setShowDownLoadBar(false);
        setAdData(ttFullScreenVideoAd);
        setLoaded(true);
        AppHelper.sendMessageToUnity("onCsjFullscreenVideoDidLoad", "");
        printStatusMsg("请求全屏视频广告成功.");
    }

    @Override
    public void onFullScreenVideoCached() {
        printStatusMsg("全屏视频广告缓存完成.");
    }

    //TTFullScreenVideoAd.FullScreenVideoAdInteractionListener

    @Override
    public void onAdShow() {
        printStatusMsg("全屏视频开始显示.");
    }

    @Override
    public void onAdVideoBarClick() {
        printStatusMsg("全屏视频广告被点击.");
    }

    @Override
    public void onAdClose() {
        setLoaded(false);
        AppHelper.sendMessageToUnity("onCsjFullscreenVideoDidClose", "");
        printStatusMsg("全屏视频广告被关闭.");
        // Requests the next ad at once, so a later show finds one ready.
        load();

    }

    @Override
    public void onVideoComplete() {
        printStatusMsg("全屏视频广告播放完成.");
    }

    @Override
    public void onSkippedVideo() {
        printStatusMsg("全屏视频广告无视播放.");
    }
}
