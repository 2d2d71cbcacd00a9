/*
 * Sends uncaught and caught exceptions to a list of crash reporters held by one shared instance.
 * installReporters works only once: it stores the reporters, wraps the default handler that was
 * already installed so every reporter sees an uncaught throwable before that handler does, and
 * then registers each reporter. postCaughtException forwards to the same list and does nothing
 * until installation has happened.
 */
package com.nio.lego.lib.bocote

import android.util.Log
import com.nio.lego.lib.bocote.crashreporter.BaseCrashReporter
import java.util.concurrent.atomic.AtomicBoolean

class LgCrashReport private constructor() {
    private val initialized = AtomicBoolean()

    private val reporters = mutableListOf<BaseCrashReporter>()

    fun installReporters(vararg reporters: BaseCrashReporter) {
        // Only the first call gets past this point; reporters passed on later calls are dropped.
        if (!initialized.compareAndSet(false, true)) {
            return
        }
        this.reporters.addAll(reporters.asList())

        // Captured before being replaced so the chain ends in the earlier handler; if none was
        // set, that final call is skipped.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            for (reporter in this.reporters) {
                Log.w(BocConfig.logTag,
                    "${reporter.javaClass.simpleName} is handling uncaught exception : ${e.message}")
                reporter.uncaughtException(t, e)
            }
            Log.w(BocConfig.logTag, "Android default handler is handling uncaught exception")
            defaultHandler?.uncaughtException(t, e)
        }

        for (reporter in this.reporters) {
            reporter.register()
        }
    }

    fun postCaughtException(e: Throwable) {
        if (!initialized.get()) {
            return
        }
        for (reporter in reporters) {
            if (BocConfig.isDebug) {
                Log.w(BocConfig.logTag, "${reporter.javaClass.simpleName} is posting caught exception \uff1a ${e.message}")
            }
            reporter.reportException(e)
        }
    }

    /**
     * The holder object creates the single instance returned by getInstance when the holder is
     * first accessed.
     */
    object BocCrashReportHolder {
        val crashReport = LgCrashReport()
    }

    companion object {
        fun getInstance(): LgCrashReport {
            return BocCrashReportHolder.crashReport
        }
    }
}
