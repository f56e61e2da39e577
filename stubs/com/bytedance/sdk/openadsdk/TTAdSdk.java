// Stand-in for the ad SDK's entry point (an ad service, not rebuilt here): written from the
// plug-in's calls, compiled for the build and the tests, never packaged. In a game the real SDK
// supplies this class.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    static boolean hasAppId() {
        return config != null && config.appId != null && !config.appId.isEmpty();
    }
}
