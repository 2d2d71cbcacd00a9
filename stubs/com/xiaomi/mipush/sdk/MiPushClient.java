// Stand-in for the Xiaomi push SDK internals (not served): no push service runs; ids are absent and nothing is sent.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static Context sContext;

    /** No push service to register with: keeps the context; no register result is delivered. */
    public static void registerPush(Context context, String appId, String appKey) {
        sContext = context.getApplicationContext();
    }
}
