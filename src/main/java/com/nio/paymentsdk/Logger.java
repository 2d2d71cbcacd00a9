/*
 * Writes debug messages to Android's Log under one fixed tag.
 */
package com.nio.paymentsdk;

import android.util.Log;

import shellsuperv.vmppro;

public class Logger {

    /** 日志输出 前缀 */
    private static final String LOG_PREFIX = "fd-payment-Sdk ==>>>";

    static {
        vmppro.init(205);
        vmppro.init(204);
        vmppro.init(203);
    }

    public static void log(String logInfo) {
        // String.valueOf turns a null logInfo into the text "null", so the message passed on is
        // never null.
        Log.d(LOG_PREFIX, String.valueOf(logInfo));
    }

    public static native void b(String tag, String logInfo);

    public static native void c(String logInfo);

}
