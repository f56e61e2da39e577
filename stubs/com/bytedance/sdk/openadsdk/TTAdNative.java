// Stand-in for the ad SDK's ad loader (an ad service, not rebuilt here): a load calls its
// listener back at once, with an error when the SDK has no app id or the slot no code id, else
// with an ad for the slot and then the cached callback. Never packaged.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    static final int ERROR_NO_APP_ID = 1;
    static final int ERROR_NO_CODE_ID = 2;

    TTAdNative() {
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        int error = check(adSlot);
        if (error != 0) {
            listener.onError(error, message(error));
        } else {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        }
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        int error = check(adSlot);
        if (error != 0) {
            listener.onError(error, message(error));
        } else {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
            listener.onRewardVideoCached();
        }
    }

    private static int check(AdSlot adSlot) {
        if (!TTAdSdk.hasAppId()) {
            return ERROR_NO_APP_ID;
        }
        return adSlot.codeId == null || adSlot.codeId.isEmpty() ? ERROR_NO_CODE_ID : 0;
    }

    private static String message(int error) {
        return error == ERROR_NO_APP_ID ? "sdk not initialised with an app id" : "ad slot has no code id";
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
