/*
 * Detects when the app comes to the foreground and when it leaves it, by counting started
 * activities, and reports these as $AppStart and $AppEnd events. When the first activity starts
 * after the session has timed out, an immediate AppEnd is queued for any saved end data, followed
 * by an AppStart. When the last activity stops, pending events are flushed, the exit time and end
 * data are persisted, and an AppEnd is queued to run after the session timeout. Both events are
 * sent from a private HandlerThread. A queued AppEnd is cancelled if an activity starts before it
 * fires.
 */
package com.dranelix.android.analytics.page

import android.app.Activity
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.dranelix.android.analytics.NTAnalytics
import com.dranelix.android.analytics.database.NTStoreService
import com.dranelix.android.analytics.util.NTAopUtils
import com.dranelix.android.analytics.util.NTLog
import com.dranelix.android.analytics.util.NTTimeUtils

class NTActivityAppStartAndEndCallback : NTDefaultActivityLifecycleCallback() {

    companion object {
        private const val TAG = "NTActivityAppStartAndEndCallback"

        private const val MSG_APP_START = 100
        private const val MSG_APP_END = 200

        /**
         * Runs on the handler thread. AppEnd is sent only when the stored end data is non-empty,
         * and the store is then overwritten with an empty map. This way, when both the delayed
         * message and the timeout catch-up message arrive, only the first one sends the saved
         * record. Both branches set resumeFromBackground, so later AppStart payloads report true.
         */
        private fun handleMessage(
            callback: NTActivityAppStartAndEndCallback,
            msg: Message
        ): Boolean {
            when (msg.what) {
                MSG_APP_START -> {
                    NTLog.e(TAG, "AppStart事件发送")
                    NTAnalytics.instance.trackEvent(
                        eventName = "\$AppStart",
                        map = callback.appStartData,
                        isFlush = true
                    )
                    callback.resumeFromBackground = true
                }
                MSG_APP_END -> {
                    val appEndDataTypeToken = AppEndDataTypeToken()
                    val appEndData = NTStoreService.getInstance()
                        .getObjectByType("app_end_data", appEndDataTypeToken)
                    if (!appEndData.isNullOrEmpty()) {
                        NTLog.e(TAG, "AppEnd事件发送，appEndData: $appEndData")
                        NTAnalytics.instance.trackEvent(
                            eventName = "\$AppEnd",
                            map = appEndData,
                            isFlush = true
                        )
                        NTStoreService.getInstance()
                            .putObject("app_end_data", LinkedHashMap<String, Any>())
                        callback.resumeFromBackground = true
                    }
                }
            }
            // Returning true tells the Handler the message was consumed.
            return true
        }


    }

    /**
     * Counts tracked activities that are currently started; 0 means no activity is visible.
     */
    private var startedActivityCount: Int = 0
    private var resumeFromBackground: Boolean = false

    /**
     * A value of 0 means the time was not set in this instance, and the getters then fall back to
     * the value persisted in NTStoreService.
     */
    private var appStartTime: Long = 0L
    private var appExitTime: Long = 0L

    private val handlerThread = HandlerThread("start_end_message_queue")

    /**
     * Holds the screen name and title of the last resumed activity; once duration and end time are
     * added, it becomes the saved AppEnd payload.
     */
    private val pageInfo = LinkedHashMap<String, Any>()
    private val appStartData = LinkedHashMap<String, Any>()
    /**
     * Hash codes of activities that have started but not yet stopped, so repeated or unmatched
     * start and stop callbacks leave the count unchanged.
     */
    private val activeActivityHashes = HashSet<Int>()

    private val handler: Handler

    /**
     * The thread must be started before its looper is read; the handler then runs handleMessage on
     * that thread.
     */
    init {
        handlerThread.start()
        handler = Handler(handlerThread.looper) { msg -> handleMessage(this, msg) }
    }

    /**
     * Called after appExitTime is set, so the duration spans from start to exit. The map is
     * persisted so the data can still be sent later by the queued message.
     */
    private fun saveAppEndData(activity: Activity) {
        pageInfo["event_duration"] = NTTimeUtils.calculateDuration(getAppStartTime(), getAppExitTime())
        pageInfo["app_end_time"] = getAppExitTime()
        NTLog.e(TAG, "已生成AppEnd数据：$pageInfo")
        NTStoreService.getInstance().putObject("app_end_data", pageInfo)
    }

    private fun getAppExitTime(): Long {
        return if (appExitTime == 0L) {
            NTStoreService.getInstance().getLong("app_exit_time")
        } else {
            appExitTime
        }
    }

    private fun getAppStartTime(): Long {
        return if (appStartTime == 0L) {
            NTStoreService.getInstance().getLong("app_start_time")
        } else {
            appStartTime
        }
    }

    /**
     * Returns true only while the stored flag reads 0, and writes 1 in that case, so the next call
     * returns false.
     */
    private fun isFirstTime(): Boolean {
        val isFirstTime = NTStoreService.getInstance().getInt("is_first_time")
        if (isFirstTime == 0) {
            NTStoreService.getInstance().putInt("is_first_time", 1)
        }
        return isFirstTime == 0
    }

    /**
     * Because the absolute value is taken, a negative gap larger than the timeout also counts.
     * Example: with a timeout of 30000, an exit at 1000000 and a start at 1020000, the gap is
     * 20000, so the session is still open; a start at 1040000 gives 40000, which is timed out.
     */
    private fun isSessionTimeout(): Boolean {
        val sub = System.currentTimeMillis() - getAppExitTime()
        return Math.abs(sub.toDouble()) > NTAnalytics.getConfigOptions().getSessionTimeout()
    }

    private fun sendAppEndMessage(delayTime: Long) {
        val message = Message.obtain()
        message.what = MSG_APP_END
        handler.sendMessageDelayed(message, delayTime)
    }

    /**
     * With the default delay of 0, the message is handled after any messages already queued, such
     * as an AppEnd sent just before.
     */
    private fun sendAppStartMessage(delayTime: Long = 0) {
        val message = Message.obtain()
        message.what = MSG_APP_START
        handler.sendMessageDelayed(message, delayTime)
    }

    /**
     * The field keeps the raw value, but a non-positive value is persisted as the current time.
     */
    private fun setAppStartTime(startTime: Long) {
        appStartTime = startTime
        NTStoreService.getInstance()
            .putLong("app_start_time", if (startTime <= 0) System.currentTimeMillis() else startTime)
    }

    /**
     * Keeps pageInfo on the most recently resumed activity, so AppEnd names the last screen shown.
     */
    override fun onActivityResumed(activity: Activity) {
        activity.apply {
            pageInfo["\$screen_name"] = javaClass.canonicalName ?: ""
            pageInfo["\$title"] = NTAopUtils.getActivityTitle(this) ?: ""
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (!isActivityStarted(activity)) {
            val screenName = activity.javaClass.canonicalName ?: ""
            val title = NTAopUtils.getActivityTitle(activity) ?: ""
            // Seeds pageInfo when coming from the background, before onActivityResumed refreshes
            // it.
            if (startedActivityCount == 0) {
                pageInfo["\$screen_name"] = screenName
                pageInfo["\$title"] = title
            }
            startedActivityCount++
            NTLog.e(
                TAG,
                "start activity name: $activity, start activity num: $startedActivityCount"
            )

            // Only the change from 0 to 1 started activities is handled here. Removing the pending
            // AppEnd means a quick return keeps the session open.
            if (startedActivityCount == 1) {
                handler.removeMessages(MSG_APP_END)
                if (isSessionTimeout()) {
                    NTLog.e(TAG, "session time out: true, 尝试超时补发AppEnd")
                    // AppEnd is queued before AppStart, so leftover end data is sent first.
                    // Example: with an exit at 1000000 and a timeout of 30000, the delayed AppEnd
                    // runs at about 1030000 and empties the store, so a start at 1040000 sends
                    // only AppStart.
                    sendAppEndMessage(0)
                    setAppStartTime(System.currentTimeMillis())

                    appStartData["\$screen_name"] = screenName
                    appStartData["\$title"] = title
                    appStartData["\$is_first_time"] = isFirstTime()
                    appStartData["\$resume_from_background"] = resumeFromBackground

                    sendAppStartMessage()
                }
            }
            addActivity(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Only activities recorded at start are counted down; the else branch keeps the count from
        // going below 0.
        if (isActivityStarted(activity)) {
            if (startedActivityCount > 0) {
                startedActivityCount--
            } else {
                startedActivityCount = 0
            }
            NTLog.e(TAG, "end activity name: $activity, stop activity num: $startedActivityCount")

            // When the last activity stops, the exit time is stored before saveAppEndData because
            // the duration depends on it.
            if (startedActivityCount <= 0) {
                val ntAnalytics = NTAnalytics.instance
                ntAnalytics.flush()
                appExitTime = System.currentTimeMillis()
                NTStoreService.getInstance().putLong("app_exit_time", getAppExitTime())
                saveAppEndData(activity)

                sendAppEndMessage(ntAnalytics.getConfigOptions().getSessionTimeout())
            }
            removeActivity(activity)
        }
    }

    /**
     * Activities are identified by hashCode; a null activity is never reported as started.
     */
    fun isActivityStarted(activity: Activity?): Boolean =
        activity != null && activeActivityHashes.contains(activity.hashCode())

    fun addActivity(activity: Activity?) {
        activity?.apply {
            activeActivityHashes.add(hashCode())
        }
    }

    fun removeActivity(activity: Activity?) {
        activity?.apply {
            activeActivityHashes.remove(hashCode())
        }
    }
}
