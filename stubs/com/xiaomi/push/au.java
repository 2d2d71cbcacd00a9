// Stand-in for the Xiaomi push SDK internals (not served): no push service runs; ids are absent and nothing is sent.
package com.xiaomi.push;

import android.content.Context;

import java.util.Map;

public class au {
    private static final au INSTANCE = new au();

    public static au a(Context context) {
        return INSTANCE;
    }

    public boolean a() {
        return false;
    }

    public void a(Map<String, String> extra) {
    }
}
