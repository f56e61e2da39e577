/*
 * Static entry points over one shared helper that owns a full-screen ad and a rewarded ad.
 * InitCSJAd must run first: it takes the activity from the Unity player, starts the ad SDK and
 * builds both ad objects, each of which begins loading at once. Until both objects are built, the
 * ad fields are null, so the query methods return false and load and show do nothing. Show
 * requests are not run directly; they are sent as messages to a handler created on the activity's
 * main looper.
 */
package com.ad.sdk.csj;

import android.app.Activity;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class CsjAdHelper {

    private volatile static CsjAdHelper singleton = null;

    private AdSDKHandler adSDKHandler;
    private BaseAdInfo fullScreenVideoAd;
    private BaseAdInfo rewardVideoAd;

    private CsjAdHelper() {

    }

    /**
     * Double-checked locking: the volatile field lets the second null check see a fully built
     * instance.
     */
    private static CsjAdHelper getInstance() {
        if (singleton == null) {
            synchronized (CsjAdHelper.class) {
                if (singleton == null) {
                    singleton = new CsjAdHelper();
                }
            }
        }
        return singleton;
    }

    /**
     * 穿山甲广告初始化
     *
     * @param debug               是否开启sdk log输出
     */
    public static void InitCSJAd(String appId, boolean debug, String rewardedVideoSlot, String fullscreenVideoSlot) {
        // Order matters: the handler and the SDK init come before the ad objects, because their
        // constructors create SDK clients and start a load. Exceptions are logged, and any ad
        // field not yet assigned stays null.
        try {
            Activity activity = AppHelper.getActivity();
            assert activity != null;
            getInstance().adSDKHandler = new AdSDKHandler(activity.getMainLooper());
            // Screen size in pixels sets each ad slot's accepted image size and orientation.
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            //初始化sdk
            TTAdSdk.init(activity,
                    new TTAdConfig.Builder()
                            .appId(appId)
                            .useTextureView(true) //使用TextureView控件播放视频
                            .appName(AppHelper.getAppName(activity))
                            .allowShowNotify(true) //是否允许sdk展示通知栏提示
                            .allowShowPageWhenScreenLock(false) //在锁屏时是否允许广告展示
                            .debug(debug) //是否开启sdk log输出
                            .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                            .supportMultiProcess(false) //是否支持多进程
                            .build());


            getInstance().fullScreenVideoAd = new CsjFullScreenVideoAdInfo(activity, fullscreenVideoSlot, dm.widthPixels, dm.heightPixels);
            getInstance().rewardVideoAd = new CsjRewardVideoAdInfo(activity, rewardedVideoSlot, dm.widthPixels, dm.heightPixels);

        } catch (Exception exc) {
            Log.e(CsjAdHelper.class.getName(), "CsjAdHelper Init Failed", exc);
        }
    }

    /**
     * 是否可以展示CSJ全屏广告
     */
    public static boolean CanShowCSJFullscreenVideoAd() {
        return getInstance().fullScreenVideoAd == null ? false : getInstance().fullScreenVideoAd.isLoaded();
    }

    /**
     * 加载CSJ全屏广告
     */
    public static void LoadCSJFullscreenVideoAd() {
        if (getInstance().fullScreenVideoAd != null) {
            getInstance().fullScreenVideoAd.load();
        }
    }

    /**
     * 展示CSJ全屏广告
     */
    public static void ShowCSJFullscreenVideoAd() {
        // The message carries what = 1 and the ad object, while rewarded ads use what = 2.
        // InitCSJAd creates the handler before it sets any ad field.
        if (getInstance().fullScreenVideoAd != null) {
            Message message = new Message();
            message.what = 1;
            message.obj = getInstance().fullScreenVideoAd;
            getInstance().adSDKHandler.sendMessage(message);
        }
    }

    /**
     * 是否可以展示CSJ激励广告
     */
    public static boolean CanShowCSJRewardedVideoAd() {
        return getInstance().rewardVideoAd == null ? false : getInstance().rewardVideoAd.isLoaded();
    }

    /**
     * 加载CSJ激励广告
     */
    public static void LoadCSJRewardedVideoAd() {
        if (getInstance().rewardVideoAd != null) {
            getInstance().rewardVideoAd.load();
        }
    }

    /**
     * 展示CSJ激励广告
     */
    public static void ShowCSJRewardedVideoAd() {
        if (getInstance().rewardVideoAd != null) {
            Message message = new Message();
            message.what = 2;
            message.obj = getInstance().rewardVideoAd;
            getInstance().adSDKHandler.sendMessage(message);
        }
    }

}
