package com.ad.sdk.csj;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows on its looper the ad that the show methods of CsjAdHelper send as a Message's obj
 * (what 1 full-screen, 2 rewarded).
 */
class AdSDKHandler extends Handler {

    AdSDKHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        ((BaseAdInfo) msg.obj).show();
    }
}
