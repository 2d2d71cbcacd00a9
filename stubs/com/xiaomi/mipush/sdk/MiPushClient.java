// Stand-in for the Xiaomi push SDK internals (not served): no push service runs; ids are absent and nothing is sent.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static Context sContext;
}
