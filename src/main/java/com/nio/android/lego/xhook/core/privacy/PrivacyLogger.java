package com.nio.android.lego.xhook.core.privacy;

import android.util.Log;

/**
 * Log output of the privacy sentries.
 */
public final class PrivacyLogger {

    private PrivacyLogger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
