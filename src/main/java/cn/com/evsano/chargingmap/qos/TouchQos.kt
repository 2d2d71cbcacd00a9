/*
 * Builds quality-of-service telemetry events and sends each through PeCommon's app event sender
 * under one event name, then logs the same property map to Timber. Every public reporting method
 * picks a scope (log, throw, charge, swap, cross-level or duration) and calls sendQosEvent, which
 * turns the arguments into a map of strings. Charge and swap tracking keep a start time per action
 * in concurrent maps. A GO call stores the start time, and a later SUCCESS or ERR call for the
 * same action removes it and reports the elapsed time. A finishing call with no earlier GO sends
 * nothing.
 */
package cn.com.evsano.chargingmap.qos

import android.os.SystemClock
import android.util.Log
import com.nio.lego.lib.core.utils.DeviceUtils
import com.nio.pe.lib.base.context.PeCommon
import com.nio.pe.lib.base.context.PeContext
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic
import timber.log.Timber

object TouchQos {
    /*
     * app统计的event
     */
    private const val APP_EVENT_NAME = "nioapp_qos_touch"
    /**
     * Scope values written into touch_scope; each reporting method below uses exactly one of them.
     */
    private const val CHARGE = "charge"
    private const val SWAP = "swap"
    private const val CROSS_LEVEL = "cross_level"
    private const val DURATION = "duration"
    private const val LOG = "log"
    private const val THROW = "throw"

    /*
     * 场景action
     */
    const val SCAN = "scan"
    /**
     * Action names for callers to pass in; this object itself uses only VIDEO, in logVideo.
     */
    const val PREPAY = "prepay"
    const val START = "start"
    const val STOP = "stop"
    const val AUTO_PAY = "auto_pay"
    const val PAY = "pay"
    const val CROSS_LEVEL_PAY = "cross_level_pay"
    const val SELECT = "select"
    const val VIDEO = "video"

    /*
     * 阶段事件
     */
    const val GO = "go"
    /**
     * The record methods act only on these three event strings; any other event string is silently
     * ignored.
     */
    const val SUCCESS = "success"
    const val ERR = "err"

    /*
     * 命令下达 ---》 成功执行或者失败  耗时统计
     */
    private val chargeStartTimes = ConcurrentHashMap<String, Long>()
    /**
     * Separate from chargeStartTimes, so a swap action and a charge action with the same name
     * never share a start time.
     */
    private val swapStartTimes = ConcurrentHashMap<String, Long>()

    // Number of throwables already reported per catId; at most 5 are sent
    private val catIdCount = ConcurrentHashMap<String,Int>()
    @JvmStatic
    fun logAlpsSnoop(msg:String) {
        log("alpsnoop", msg)
    }

    @JvmStatic
    fun log(action: String, msg: String) {
        sendQosEvent(scope = LOG, action = action, errMsg = msg)
    }


    @JvmStatic
    fun logWithSource(action: String, msg: String,from: String?) {
        // A null or empty from is replaced by the device ID inside sendQosEvent.
        sendQosEvent(scope = LOG, action = action, errMsg = msg, errFrom =  from)
    }

    @JvmStatic
    fun reportThrowable(catId: String, t: Throwable) {
        // The message is t.toString() and the full stack trace travels in touch_err_from. Nothing
        // in this object lowers or clears a count, so the sixth call for a catId finds 5 and sends
        // nothing.
        val count = catIdCount.getOrDefault(catId, 0)
        if (count < 5) {
            catIdCount[catId] = count + 1
            sendQosEvent(
                scope = THROW,
                action = catId,
                errMsg = t.toString(),
                errFrom = Log.getStackTraceString(t)
            )
        }
    }

    /**
     * Null optional arguments are left out of the map, except touch_err_from, which is always
     * present.
     */
    private fun sendQosEvent(
        scope: String,
        action: String,
        event: String? = null,
        errMsg: String? = null,
        errFrom: String? = null,
        resourceId: String? = null,
        operatorId: String? = null,
        orderId: String? = null,
        duration: Long? = null,
    ) {
        val props = HashMap<String, String>()
        props["touch_scope"] = scope
        props["touch_action"] = action
        // Wall-clock milliseconds, unlike the elapsedRealtime values used for durations.
        props["touch_time"] = System.currentTimeMillis().toString()
        event?.let {
            props["touch_event"] = it
        }
        errMsg?.let {
            props["touch_err_msg"] = it
        }
        // With no source given, the device ID is used instead, so every event can be traced to a
        // device.
        if (errFrom.isNullOrEmpty()) {
            props["touch_err_from"] = DeviceUtils.getDeviceId()
        } else {
            props["touch_err_from"] = errFrom
        }
        resourceId?.let {
            props["touch_resource_id"] = it
        }
        orderId?.let {
            props["touch_order_id"] = it
        }
        operatorId?.let {
            props["touch_operator_id"] = it
        }
        duration?.let {
            // Milliseconds as a decimal string, for example "1530".
            props["touch_action_duration"] = it.toString()
        }
        PeCommon.getImpl().sendAppEvent(APP_EVENT_NAME, props)
        Timber.tag("qos_touch_log").d(props.toString())
    }

    fun logDebug(tag: String, msg: String) {
        // When the mock flag is on, the message goes straight to Logcat; otherwise Timber prints
        // it only if a tree is planted.
        if (PeContext.isMockOpen2()) {
            Log.d(tag, msg)
        } else {
            Timber.tag(tag).d(msg)
        }
    }

    // 充电
    fun recordChargeEvent(
        action: String,
        event: String,
        errMsg: String? = null,
        errFrom: String? = null,
        resourceId: String? = null,
        operatorId: String? = null,
        orderId: String? = null,
    ) {
        when (event) {
            GO -> {
                // Records the start before sending, so the GO event itself carries no duration.
                chargeStartTimes[action] = SystemClock.elapsedRealtime()
                sendQosEvent(
                    scope = CHARGE,
                    action = action,
                    event = event,
                    errMsg = errMsg,
                    errFrom = errFrom,
                    resourceId = resourceId,
                    operatorId = operatorId,
                    orderId = orderId
                )
            }
            SUCCESS, ERR -> {
                // remove pairs each GO with at most one completion; a repeated SUCCESS finds null
                // and reports nothing. Example: GO at elapsedRealtime 10000 and SUCCESS at 11530
                // give a duration of 1530.
                val startTs = chargeStartTimes.remove(action)
                startTs?.let {
                    val duration = SystemClock.elapsedRealtime() - it
                    sendQosEvent(
                        scope = CHARGE,
                        action = action,
                        event = event,
                        errMsg = errMsg,
                        errFrom = errFrom,
                        resourceId = resourceId,
                        operatorId = operatorId,
                        orderId = orderId,
                        duration = duration
                    )
                }
            }
        }
    }

    // 跨级
    fun reportCrossLevel(action: String, msg: String? = null) {
        sendQosEvent(scope = CROSS_LEVEL, action = action, errMsg = msg)
    }

    // 事件耗时
    fun reportDuration(action: String, duration: Long? = null) {
        // A null duration sends the event with no touch_action_duration property.
        sendQosEvent(scope = DURATION, action = action, duration = duration)
    }

    // 事件耗时
    fun reportDurationWithMsg(action: String, msg: String, duration: Long) {
        sendQosEvent(scope = DURATION, action = action, duration = duration, errMsg = msg)
    }

    // 换电
    fun recordSwapEvent(
        action: String,
        event: String,
        errMsg: String? = null,
        errFrom: String? = null,
        resourceId: String? = null,
        operatorId: String? = null,
        orderId: String? = null,
    ) {
        when (event) {
            GO -> {
                swapStartTimes[action] = SystemClock.elapsedRealtime()
                sendQosEvent(
                    scope = SWAP,
                    action = action,
                    event = event,
                    errMsg = errMsg,
                    errFrom = errFrom,
                    resourceId = resourceId,
                    operatorId = operatorId,
                    orderId = orderId
                )
            }
            SUCCESS, ERR -> {
                // Same pairing rule as the charge path: the entry is removed, and a completion
                // without an earlier GO is dropped.
                val startTs = swapStartTimes.remove(action)
                startTs?.let {
                    val duration = SystemClock.elapsedRealtime() - it
                    sendQosEvent(
                        scope = SWAP,
                        action = action,
                        event = event,
                        errMsg = errMsg,
                        errFrom = errFrom,
                        resourceId = resourceId,
                        operatorId = operatorId,
                        orderId = orderId,
                        duration = duration
                    )
                }

            }
        }
    }

    fun logVideo(msg:String){
        // Sent under the log scope with the video action, so it carries no event phase or
        // duration.
        log(VIDEO,msg)
    }
}
