/*
 * Reports touch-flow quality events, all funnelled through sendTouchEvent into one tracker event
 * that carries only the non-null fields. Charge and swap flows are timed per action. A go event
 * stores a start time, and a later success or err event for the same action removes it and reports
 * the elapsed milliseconds. The start-time maps and throwable counters live for the whole process
 * and are shared across threads through ConcurrentHashMap.
 */
package com.nio.pe.niopower.qos

import android.os.SystemClock
import android.util.Log
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

object TouchQos {
    private const val EVENT_NAME = "peapp_qos_touch"

    private const val SCOPE_CHARGE = "charge"
    private const val SCOPE_SWAP = "swap"

    private const val ACTION_LOG = "log"
    private const val ACTION_THROW = "throw"

    const val ACTION_SCAN = "scan"
    const val ACTION_PREPAY = "prepay"

    const val EVENT_START = "start"  // 充电&换电场景没有start事件
    const val EVENT_STOP = "stop"  // 充电&换电场景没有stop事件

    const val ACTION_AUTO_PAY = "auto_pay"
    const val ACTION_PAY = "pay"
    const val ACTION_CROSS_LEVEL_PAY = "cross_level_pay"

    const val EVENT_GO = "go"
    const val EVENT_SUCCESS = "success"
    const val EVENT_ERR = "err"

    /**
     * Keyed by action only, so overlapping flows with the same action share one start time, and a
     * second go overwrites the first.
     */
    private val chargeStartTimes = ConcurrentHashMap<String, Long>()
    private val swapStartTimes = ConcurrentHashMap<String, Long>()
    /**
     * Counts are never reset, so a catId stops reporting after its fifth throwable for the life of
     * the process.
     */
    private val throwCounts = ConcurrentHashMap<String, Int>()

    @JvmStatic
    fun logMessage(action: String, msg: String) {
        // Sent under the log scope, with the caller's action as touch_action and no event or
        // duration.
        sendTouchEvent(ACTION_LOG, action, errMsg=msg)
    }

    // Reports at most 5 throwables per catId
    @JvmStatic
    fun reportThrowable(catId: String, t: Throwable) {
        var id = throwCounts.getOrDefault(catId, 0)
        if (id < 5) {
            id++
            throwCounts[catId] = id
            // The throwable's toString becomes the error message, and its full stack trace becomes
            // the error source.
            sendTouchEvent(ACTION_THROW, catId, errMsg=t.toString(), errFrom=Log.getStackTraceString(t))
        }
    }

    fun sendTouchEvent(scope: String, action: String, event: String? = null, errMsg: String? = null,
                               errFrom: String? = null, resourceId: String? = null, operatorId: String? = null,
                               orderId: String? = null, duration: Long? = null) {
        val params = HashMap<String, String>().apply {
            put("touch_scope", scope)
            put("touch_action", action)
            if (event != null) put("touch_event", event)
            if (errMsg != null) put("touch_err_msg", errMsg)
            if (errFrom != null) put("touch_err_from", errFrom)
            if (resourceId != null) put("touch_resource_id", resourceId)
            if (orderId != null) put("touch_order_id", orderId)
            if (operatorId != null) put("touch_operator_id", operatorId)
            // Only the charge and swap result events set duration, measured in milliseconds from
            // elapsedRealtime.
            if (duration != null) put("touch_action_duration", duration.toString())
        }
        TrackerEvent.sendEvent(PeContext.getAppContext(), EVENT_NAME, params)
        Timber.tag(EVENT_NAME).d(params.toString())
    }

    fun recordChargeEvent(action: String, event: String, errMsg: String? = null, errFrom: String? = null,
                          resourceId: String? = null, operatorId: String? = null, orderId: String? = null) {
        // Events other than go, success and err, such as start or stop, match no branch and send
        // nothing.
        when(event) {
            EVENT_GO -> {
                chargeStartTimes[action] = SystemClock.elapsedRealtime()
                sendTouchEvent(SCOPE_CHARGE, action, event, errMsg, errFrom, resourceId, operatorId, orderId)
            }
            // A success or err with no earlier go finds no start time and is dropped. For example,
            // go at 10,000 ms followed by success at 12,500 ms reports a duration of 2500.
            EVENT_SUCCESS, EVENT_ERR -> chargeStartTimes.remove(action)?.let {
                sendTouchEvent(SCOPE_CHARGE, action, event, errMsg, errFrom, resourceId, operatorId, orderId,
                    SystemClock.elapsedRealtime() - it)
            }
        }
    }

    fun recordSwapEvent(action: String, event: String, errMsg: String? = null, errFrom: String? = null,
                        resourceId: String? = null, operatorId: String? = null, orderId: String? = null) {
        // Mirrors recordChargeEvent but uses the swap scope and its own start-time map, so charge
        // and swap actions with the same name never clash.
        when(event) {
            EVENT_GO -> {
                swapStartTimes[action] = SystemClock.elapsedRealtime()
                sendTouchEvent(SCOPE_SWAP, action, event, errMsg, errFrom, resourceId, operatorId, orderId)
            }
            EVENT_SUCCESS, EVENT_ERR -> swapStartTimes.remove(action)?.let {
                sendTouchEvent(SCOPE_SWAP, action, event, errMsg, errFrom, resourceId, operatorId, orderId,
                    SystemClock.elapsedRealtime() - it)
            }
        }
    }
}
