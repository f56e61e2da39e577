// Stand-in for Unity's player (the host program, not rebuilt here): holds the game's activity and
// logs under the tag "Unity" each message the game object would receive. Never packaged.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String param) {
        Log.i("Unity", gameObject + "." + method + "(" + param + ")");
    }
}
