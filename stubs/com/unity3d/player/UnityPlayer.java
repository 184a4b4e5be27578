// Stand-in for Unity's UnityPlayer: there is no engine here to call a script method on, so
// UnitySendMessage logs the call with tag "Unity" as gameObject.methodName(message).
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
