/*
 * Reports uncaught exceptions as an analytics event and then lets the crash continue. install
 * creates a new handler, saves the previous default handler in it, and registers it. When a crash
 * arrives with crash reporting on, the handler writes the throwable's stack trace into a map,
 * tracks the event with flush requested, and pauses briefly. It then passes the crash to the saved
 * handler, or ends the process if none was saved.
 */
package com.dranelix.android.analytics.exceptions

import android.os.Process
import com.dranelix.android.analytics.NTAnalytics
import com.dranelix.android.analytics.util.NTLog
import java.io.PrintWriter
import java.io.StringWriter
import java.util.LinkedHashMap

class NTAnalyticsExceptionHandler : Thread.UncaughtExceptionHandler {

    /**
     * Set only on the instance that install creates; when it is null, uncaughtException falls back
     * to haltProcess.
     */
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private var instance: NTAnalyticsExceptionHandler? = null

    companion object {
        @JvmStatic
        private val crashSleepMillis = 400L
    }

    /**
     * The report and the pause run only when crash tracking is enabled in the config options; the
     * crash is passed on in either case.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        if (NTAnalytics.getConfigOptions().isCrashReporting()) {
            // Stays empty if writing the trace fails, so the event is still tracked, just without
            // a reason.
            val errorInfo: MutableMap<String, String> = LinkedHashMap()

            try {
                StringWriter()
                    .let { mWriter ->
                        PrintWriter(mWriter).let {
                            e.printStackTrace(it)
                            // Prints each chained cause in turn after the top-level trace, all
                            // into the same writer.
                            var cause = e.cause
                            while (cause != null) {
                                cause.printStackTrace(it)
                                cause = cause.cause
                            }
                            it.close()
                        }
                        mWriter.toString()
                    }.also {
                        errorInfo["app_crashed_reason"] = it
                    }
            } catch (exception: Exception) {
                NTLog.printStackTrace(exception)
            }

            NTAnalytics.trackEvent(
                eventName = "\$AppCashed",
                map = errorInfo,
                isFlush = true
            )

            // Waits 400 ms after the flush-requested event before the crash continues.
            try {
                Thread.sleep(crashSleepMillis)
            } catch (e1: InterruptedException) {
                NTLog.printStackTrace(e1)
            }
        }
        defaultHandler?.uncaughtException(t, e) ?: run {
            haltProcess()
        }
    }

    fun install() {
        // Repeat calls on the same object register nothing more.
        if (instance != null) return
        instance = NTAnalyticsExceptionHandler().also {
            it.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        }
        Thread.setDefaultUncaughtExceptionHandler(instance)
    }

    private fun haltProcess() {
        try {
            // Kills the current process; exit and the throw run only if that call returns, and any
            // exception from them is swallowed.
            Process.killProcess(Process.myPid())
            System.exit(10)
            throw java.lang.RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
        } catch (ignored: java.lang.Exception) {
        }
    }
}
