// Stand-in for the Xiaomi push SDK internals (not served): no push service runs; ids are absent and nothing is sent.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/** Push client settings: a_8 is the registered app id, none without a push service. */
public class b {
    private static final b INSTANCE = new b();

    public static b a_7(Context context) {
        return INSTANCE;
    }

    public String a_8() {
        return null;
    }
}
