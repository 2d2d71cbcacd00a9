// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common), the SDK's start-up with the app key.
// The served build's classes carry no stack map frames, so the JVM refuses them; nothing to start here.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) { }
}
