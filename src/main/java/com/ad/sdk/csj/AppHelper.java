/*
 * Bridges native code to a Unity player found by reflection at run time, so nothing here refers to
 * Unity types directly. getActivity reads the player's static activity field, which the ad setup
 * uses as its host. sendMessageToUnity invokes the player's static send method to pass ad events
 * back as strings. Each reflective step logs its outcome, and failures are caught and logged,
 * giving null or no call instead of an exception.
 */
package com.ad.sdk.csj;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class AppHelper {
    /**
     * Receiver object name passed first to the send method for every event; Unity routes the
     * message by this exact name.
     */
    private final static String CSJ_AD_EVENTS = "ChuanShanJiaAdEvents";
    private final static String UNITY_PLAYER_CLASS_NAME = "com.unity3d.player.UnityPlayer";
    private final static String UNITY_PLAYER_SEND_METHOD_NAME = "UnitySendMessage";
    private final static String UNITY_PLAYER_ACTIVITY_NAME = "currentActivity";

    /**
     * Resolves the label resource id of the app's own package to a string. Any failure is printed
     * and yields null; for example, a zero label id has no resource, so getString throws.
     */
    static synchronized String getAppName(Context context) {
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Returns the activity held in the Unity player's static field, or null when the class, the
     * field or its value is missing, so callers must handle null.
     */
    static Activity getActivity() {
        try {
            Class playerClass = Class.forName(UNITY_PLAYER_CLASS_NAME);
            if (playerClass != null) {
                // The loop body runs once; break leaves it early, so a missing field or an unset
                // value falls through to return null.
                do {
                    try {
                        Log.d(AppHelper.class.getName(), String.format("Class: %s 找到了", UNITY_PLAYER_CLASS_NAME));
                        Field activityField = playerClass.getDeclaredField(UNITY_PLAYER_ACTIVITY_NAME);
                        Log.d(AppHelper.class.getName(), String.format("Class: %s'%s 找到了", UNITY_PLAYER_CLASS_NAME, UNITY_PLAYER_ACTIVITY_NAME));
                        if (activityField == null) {
                            Log.e(AppHelper.class.getName(), String.format("Class: %s'%s is null", UNITY_PLAYER_CLASS_NAME, UNITY_PLAYER_ACTIVITY_NAME));
                            break;
                        } else {
                            activityField.setAccessible(true);
                            // get(null) reads a static field, so no player instance is needed; the
                            // value is read again for the log and for the return.
                            if (activityField.get(null) == null) {
                                Log.e(AppHelper.class.getName(), String.format("Class: %s'%s'value is null", UNITY_PLAYER_CLASS_NAME, UNITY_PLAYER_ACTIVITY_NAME));
                                break;
                            } else {
                                Log.d(AppHelper.class.getName(), String.format("Class: %s'%s'value is %s", UNITY_PLAYER_CLASS_NAME, UNITY_PLAYER_ACTIVITY_NAME, activityField.get(null).toString()));
                                // A value that is not an Activity throws ClassCastException, which
                                // the catch below logs as not found.
                                return (Activity) activityField.get(null);
                            }
                        }
                    } catch (Exception e) {
                        Log.e(AppHelper.class.getName(), String.format("Class: %s'%s 找不到", UNITY_PLAYER_CLASS_NAME, UNITY_PLAYER_ACTIVITY_NAME));
                    }
                }
                while (false);
            } else {
                Log.e(AppHelper.class.getName(), String.format("Class: %s 找不到", UNITY_PLAYER_CLASS_NAME));
            }
        } catch (Exception e) {
            Log.e(AppHelper.class.getName(), String.format("Class: %s 找不到", UNITY_PLAYER_CLASS_NAME), e);
        }
        return null;
    }

    /**
     * An empty name is only logged. A null method throws to the caller, because isEmpty runs
     * before any try.
     */
    static void sendMessageToUnity(String method, String param) {
        if (method.isEmpty()) {
            Log.e(AppHelper.class.getName(), "unity中接收广告回调的方法名称为空");
        } else {
            try {
                Class playerClass = Class.forName(UNITY_PLAYER_CLASS_NAME);
                if (playerClass != null) {
                    Log.d(AppHelper.class.getName(), String.format("Class: %s 找到了", UNITY_PLAYER_CLASS_NAME));
                    try {
                        Method unitySendMessage = playerClass.getDeclaredMethod(UNITY_PLAYER_SEND_METHOD_NAME, String.class, String.class, String.class);
                        Log.d(AppHelper.class.getName(), String.format("Class: %s'%s 找到了", UNITY_PLAYER_CLASS_NAME, UNITY_PLAYER_SEND_METHOD_NAME));
                        if (unitySendMessage == null) {
                            Log.e(AppHelper.class.getName(), String.format("Class: %s'%s is null", UNITY_PLAYER_CLASS_NAME, UNITY_PLAYER_SEND_METHOD_NAME));
                        } else {
                            Log.d(AppHelper.class.getName(), String.format("Class: %s'%s'value is %s", UNITY_PLAYER_CLASS_NAME, UNITY_PLAYER_SEND_METHOD_NAME, unitySendMessage.toString()));
                            try {
                                // Static call with a null receiver: the event goes to the object
                                // named by CSJ_AD_EVENTS, method picks the handler there, and
                                // param is the message body, such as an empty string or an error
                                // JSON.
                                unitySendMessage.invoke(null, CSJ_AD_EVENTS, method, param);
                                Log.d(AppHelper.class.getName(), String.format("Class: %s'%s invoke ok", UNITY_PLAYER_CLASS_NAME, UNITY_PLAYER_SEND_METHOD_NAME));
                            } catch (Exception e) {
                                Log.e(AppHelper.class.getName(), String.format("Class: %s'%s invoke error", UNITY_PLAYER_CLASS_NAME, UNITY_PLAYER_SEND_METHOD_NAME), e);
                            }
                        }
                    } catch (Exception e) {
                        Log.e(AppHelper.class.getName(), String.format("Class: %s'%s 找不到", UNITY_PLAYER_CLASS_NAME, UNITY_PLAYER_SEND_METHOD_NAME), e);
                    }
                } else {
                    Log.e(AppHelper.class.getName(), String.format("Class: %s 找不到", UNITY_PLAYER_CLASS_NAME));
                }
            } catch (Exception e) {
                Log.e(AppHelper.class.getName(), String.format("Class: %s 找不到", UNITY_PLAYER_CLASS_NAME), e);
            }
        }
    }
}
