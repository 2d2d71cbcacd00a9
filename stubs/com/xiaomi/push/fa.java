// Stand-in for the Xiaomi push SDK internals (not served): no push service runs; ids are absent and nothing is sent.
package com.xiaomi.push;

import android.content.Context;

public class fa {
    public static void a_9(Context context) {
    }
}
