/*
 * Two native static methods taking a Context, preceded by two vmppro.init calls on class load.
 */
package com.nio.pe.lib.net.utils;

import android.content.Context;

import shellsuperv.vmppro;

public class PEUserAgentUtils {
    static {
        vmppro.init(189);
        vmppro.init(188);
    }

    public static native String a(Context context);

    public static native String b(Context context);
}
