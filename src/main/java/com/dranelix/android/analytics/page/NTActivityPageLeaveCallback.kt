/*
 * Measures how long each activity stays resumed and reports an $AppPageLeave event with that
 * duration when it pauses. Page info and a start time from elapsedRealtime are stored per activity
 * hashCode on resume, and the entry is read and removed on pause.
 */
package com.dranelix.android.analytics.page

import android.app.Activity
import android.os.SystemClock
import com.dranelix.android.analytics.NTAnalytics
import com.dranelix.android.analytics.util.NTPageInfoUtils

class NTActivityPageLeaveCallback : NTDefaultActivityLifecycleCallback() {

    companion object {
        private const val TAG = "NTActivityPageLeaveCallbacks"

        private const val KEY_START_TIME = "nt_start_time"
    }

    private val pageStartInfo: MutableMap<Int, MutableMap<String, Any>> =
        mutableMapOf<Int, MutableMap<String, Any>>()

    override fun onActivityResumed(activity: Activity) {
        val info = NTPageInfoUtils.getPageInfo(activity)
        info[KEY_START_TIME] = SystemClock.elapsedRealtime()
        pageStartInfo[activity.hashCode()] = info
    }

    override fun onActivityPaused(activity: Activity) {
        if (pageStartInfo.containsKey(activity.hashCode())) {
            pageStartInfo[activity.hashCode()].apply {
                this ?: return
                val start: Long? = this[KEY_START_TIME] as? Long
                val duration = computeDuration(
                    start ?: 0, SystemClock.elapsedRealtime()
                )
                // Durations under 0.05 s, including the 0 returned for out-of-range values, send
                // no event and leave the entry in place until the next resume replaces it.
                if (duration < 0.05) {
                    return
                }
                this["event_duration"] = duration
                NTAnalytics.instance.trackEvent(
                    eventName = "\$AppPageLeave",
                    map = this
                )
                pageStartInfo.remove(activity.hashCode())
            }
        }
    }

    /**
     * 计算页面浏览时长
     */
    private fun computeDuration(start: Long, resume: Long): Float {
        // The result is milliseconds converted to seconds, for example 1234 ms gives 1.234.
        val duration = resume - start
        if (duration < 0 || duration > 86400000) {//86400000表示一天
            return 0.0f
        }
        return try {
            Math.round(duration.toFloat()) / 1000.0f
        } catch (e: Exception) {
            e.printStackTrace()
            0.0f
        }
    }
}
