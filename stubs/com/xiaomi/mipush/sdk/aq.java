// Stand-in for the Xiaomi push SDK internals (not served): no push service runs; ids are absent and nothing is sent.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.push.hm;
import com.xiaomi.push.il;

/** Sends messages to the push service; with no service, a message is dropped. */
public class aq {
    private static final aq INSTANCE = new aq();

    public static aq a(Context context) {
        return INSTANCE;
    }

    public void a(il message, hm type, boolean encrypt, Object target) {
    }
}
