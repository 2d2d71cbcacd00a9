/*
 * Thin wrappers over android.util.Log; @JvmStatic lets Java code call them as plain static
 * methods.
 */
package com.dranelix.android.analytics.util

import android.util.Log

/**
 * SDK 日志
 */
object NTLog {
    private const val TAG = "NTAnalytics"

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    /**
     * Same output as error(tag, msg).
     */
    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        // Throwable logs go under the fixed TAG with the message and full stack trace;
        // printStackTrace below does the same.
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun printStackTrace(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
