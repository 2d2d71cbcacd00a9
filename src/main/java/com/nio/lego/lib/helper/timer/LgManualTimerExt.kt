/*
 * Wraps a Runnable with a group id, minimum interval, immediate flag and last-run time, and
 * catches any Throwable it throws by printing the stack trace.
 */
package com.nio.lego.lib.helper.timer

import android.text.format.DateUtils

class LgManualTimerExt {

    class LgRunnable(
        val id: String,
        val runnable: Runnable,
        var duration: Long = DateUtils.HOUR_IN_MILLIS,
        var immediate: Boolean = false,
        var lastExecuteTime: Long = 0
    ) : Runnable {
        override fun run() {
            @Suppress("TooGenericExceptionCaught")
            try {
                runnable.run()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
