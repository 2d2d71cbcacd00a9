// Stand-in for the Xiaomi push SDK internals (not served): no push service runs; ids are absent and nothing is sent.
package com.xiaomi.push;

import android.content.Context;

/** Device identifiers: none are read. */
public class i {
    public static String f(Context context) {
        return null;
    }

    public static String h(Context context) {
        return null;
    }

    public static int a() {
        return -1;
    }
}
