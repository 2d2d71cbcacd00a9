/*
 * Keeps one NTEventTimer per event name in a synchronized map that keeps insertion order, so
 * putting a name again replaces its timer. updateTimerTime pins a timer's lastTime, which
 * getElapsedTime then reads instead of the clock.
 */
package com.dranelix.android.analytics.timer

import java.util.Collections
import java.util.LinkedHashMap

internal object NTEventTimerManager {
    private val timers: MutableMap<String, NTEventTimer> = Collections.synchronizedMap(
        LinkedHashMap()
    )

    fun getTimer(eventName: String): NTEventTimer? {
        return timers[eventName]
    }

    fun putTimer(eventName: String, timer: NTEventTimer) {
        timers[eventName] = timer
    }

    fun removeTimer(eventName: String) {
        timers.remove(eventName)
    }

    fun clearTimers() {
        timers.clear()
    }

    /**
     * Returns false and changes nothing when no timer is stored under the name.
     */
    fun updateTimerTime(eventName: String, timerTime: Long): Boolean {
        val timer = timers[eventName]
        if (timer != null) {
            timer.lastTime = timerTime
            return true
        }
        return false
    }
}
