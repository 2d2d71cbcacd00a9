package com.dranelix.android.analytics.timer

import android.os.SystemClock
import java.util.concurrent.TimeUnit

/**
 * startTime is the clock value at the last run-state change; accumulatedTime holds the time banked
 * at earlier changes.
 */
internal class NTEventTimer(private val timeUnit: TimeUnit, private var startTime: Long) {
    private var running = true
    var accumulatedTime: Long = 0
    var lastTime: Long = -1

    fun getElapsedTime(): Float {
        // When running, a stored lastTime is reused instead of reading the clock, so repeated calls
        // return the same value; when paused, the time stops at the pause.
        val currentTime = if (running) (if (lastTime >= 0) lastTime else SystemClock.elapsedRealtime()) else startTime
        lastTime = currentTime
        val elapsedTime = currentTime - startTime + accumulatedTime
        var result = 0f
        // durations that are negative or longer than one day are reported as 0
        if (elapsedTime in 0..86400000) {
            try {
                val value = when (timeUnit) {
                    TimeUnit.SECONDS -> elapsedTime / 1000f
                    TimeUnit.MINUTES -> elapsedTime / 1000f / 60f
                    TimeUnit.HOURS -> elapsedTime / 1000f / 60f / 60f
                    else -> elapsedTime.toFloat()
                }
                if (value < 0) {
                    // nothing to report
                } else {
                    // Rounds to three decimals, e.g. 90500 ms in MINUTES gives 1.5083 and then
                    // 1.508.
                    result = Math.round(value * 1000) / 1000f
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return result
    }

    fun updateRunState(running: Boolean, time: Long) {
        this.running = running
        if (!running) {
            // A pause banks the run since the last change: e.g. startTime 1000 and time 4000 add
            // 3000 to accumulatedTime.
            accumulatedTime += time - startTime
        }
        startTime = time
    }
}
