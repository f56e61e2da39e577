/*
 * Holds the state shared by both ad types: the host activity, the SDK ad object and a ready flag
 * that subclasses set from their callbacks. It also provides a delayed retry after a failed load.
 */
package com.ad.sdk.csj;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

public abstract class BaseAdInfo<T> {
    private Activity activity;
    private T adData;
    private boolean isLoaded;
    private boolean isLoading = false;
    private AdType adType;

    BaseAdInfo(Activity activity, AdType adType) {
        this.adType = adType;
        this.activity = activity;
    }

    final Activity getActivity() {
        return activity;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    final void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    final T getAdData() {
        return adData;
    }

    final void setAdData(T adData) {
        this.adData = adData;
    }

    public final AdType getAdType() {
        return adType;
    }

    public abstract void load();

    public abstract void show();

    /**
     * Schedules one load 20 seconds (20 * 1000 ms) later. isLoading stays true until that retry
     * runs, so failures in the meantime add no extra retries. The no-argument Handler binds to the
     * calling thread's looper, so the calling thread must have one.
     */
    final void loadFailed() {
        if (!isLoading) {
            isLoading = true;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isLoading = false;
                    load();
                }
            }, 20 * 1000);
        }
    }

    final void printStatusMsg(String msg) {
        if (msg != null) {
            Log.d(this.getClass().getName(), String.format("%s [广告类型:%s]", msg, adType != null ? adType.name() : "未知 adType"));
        }
    }
}
