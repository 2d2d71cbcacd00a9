/*
 * Computes the preset properties attached to every event. Library metadata goes into event.lib via
 * addLibProperties. Static device and app facts, plus per-event dynamic values such as network,
 * orientation and the first-day flag, feed the merged property map in NTGlobalProperty. Only
 * isFirstDay keeps state: the first recorded day string in NTStoreService, plus a cached
 * formatter.
 */
package com.dranelix.android.analytics.globalProperty

import android.hardware.SensorManager
import android.text.TextUtils
import com.dranelix.android.analytics.NTAnalytics
import com.dranelix.android.analytics.NTContextMediator
import com.dranelix.android.analytics.database.NTStoreService
import com.dranelix.android.analytics.event.EventType
import com.dranelix.android.analytics.event.TrackEvent
import com.dranelix.android.analytics.util.NTAppInfoUtils
import com.dranelix.android.analytics.util.NTDeviceUtils
import com.dranelix.android.analytics.util.NTLog
import com.dranelix.android.analytics.util.NTNetworkUtils
import com.dranelix.android.analytics.util.NTScreenOrientationDetector
import com.dranelix.android.analytics.util.NTTimeUtils
import java.text.SimpleDateFormat
import java.util.Locale

object NTPresetProperty {

    private var dateFormat: SimpleDateFormat? = null

    /**
     * These four names are what isAutoTrackEvent treats as auto-tracked.
     */
    private val screenExcludedEvents = mutableListOf(
        "\$AppStart",
        "\$AppEnd",
        "\$AppPageLeave",
        "\$AppViewScreen"
    )

    /**
     * 屏幕方向识别器（懒加载）
     */
    private val screenOrientationDetector by lazy {
        // Built on first access, which happens only when orientation tracking is enabled in
        // addDynamicProperties.
        NTScreenOrientationDetector(NTContextMediator.getApplication(), SensorManager.SENSOR_DELAY_NORMAL)
    }

    /**
     * The first call ever stores today's date as "yyyy-MM-dd" and returns true. Later calls return
     * true only while the formatted current date equals that stored string, using the default
     * locale and time zone. If formatting throws, the method answers true.
     */
    private fun isFirstDay(time: Long):Boolean{
        val firstDay = NTStoreService.getInstance()
            .getString("is_first_day")
        if(TextUtils.isEmpty(firstDay)){
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val today = format.format(time)
            NTStoreService.getInstance()
                .putString(
                    "is_first_day",
                    today
                )
            return true
        }else{
            try{
                if (dateFormat == null) {
                    dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                }
                return firstDay == dateFormat?.format(time)
            } catch (e:Exception){
                NTLog.printStackTrace(e)
            }
            return true
        }
    }

    fun addLibProperties(properties: MutableMap<String, Any>, trackEvent: TrackEvent) {
        properties["\$lib"] = "Android"
        properties["\$lib_version"] = "1.0.0"
        properties["\$lib_method"] =
            if (isAutoTrackEvent(trackEvent.event)) "autoTrack" else "code"
        properties["\$app_version"] = NTAppInfoUtils.getAppVersion(NTContextMediator.getApplication())
        var detail: String? = null
        // A $screen_name such as "Main|Detail" splits on '|' and yields detail "Main######", with
        // three empty fields after the first screen name. A value starting with '|' gives
        // "######", which is non-empty, so the stack-trace fallback is skipped.
        if (trackEvent.properties.containsKey("\$screen_name")) {
            val currentScreenName = trackEvent.properties["\$screen_name"].toString()
            if (!TextUtils.isEmpty(currentScreenName)) {
                val screenNames = currentScreenName.split("\\|".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                if (screenNames.isNotEmpty()) {
                    detail = String.format(
                        "%s##%s##%s##%s",
                        screenNames[0], "", "", ""
                    )
                }
            }
        }
        // Without a usable screen name, detail is built from the first frame of a freshly created
        // exception's stack trace.
        if (TextUtils.isEmpty(detail)) {
            val stackTraceElements = Exception().stackTrace
            if (stackTraceElements.size > 1) {
                val stackTraceElement = stackTraceElements[0]
                detail = String.format(
                    "%s##%s##%s##%s",
                    stackTraceElement.className, stackTraceElement.methodName,
                    stackTraceElement.fileName, stackTraceElement.lineNumber
                )
            }
        }
        properties["\$lib_detail"] = detail ?: ""
    }

    /**
     * This sets $lib_method in the merged properties too, separate from the copy in event.lib.
     */
    fun addDynamicProperties(props: MutableMap<String, Any>, trackEvent: TrackEvent) {
        props["\$lib_method"] =
            if (isAutoTrackEvent(trackEvent.event)) "autoTrack" else "code"
        var networkType = NTNetworkUtils.getNetWorkType(NTContextMediator.getApplication())
        // A null network type is reported as the string "NULL", and $wifi is true only for exactly
        // "WIFI".
        if (networkType == null) networkType = "NULL"
        props["\$network_type"] = networkType
        props["\$wifi"] = "WIFI" == networkType
        if(NTAnalytics.getConfigOptions().isTrackScreenOrientationEnabled()) {
            props["\$screen_orientation"] = screenOrientationDetector.getOrientation()
        }
        // The first-day flag is added only for plain TRACK events, not for other event types.
        if(trackEvent.type == EventType.TRACK){
            props["\$is_first_day"] = isFirstDay(System.currentTimeMillis())
        }
    }

    fun addStaticProperties(properties: MutableMap<String, Any>) {
        properties["\$lib"] = "Android"
        properties["\$lib_version"] = "1.0.0"
        val harmonyVersion = NTDeviceUtils.getHarmonyVersion()
        NTDeviceUtils.miuiVersion
        
        // A non-null HarmonyOS version takes precedence, reporting the OS as HarmonyOS with that
        // version. Otherwise the OS is Android with NTDeviceUtils.osVersion.
        when {
            harmonyVersion != null -> {
                properties["\$os"] = "HarmonyOS"
                properties["\$os_version"] = harmonyVersion
            }
            else -> {
                properties["\$os"] = "Android"
                properties["\$os_version"] = NTDeviceUtils.osVersion
            }
        }
        
        properties["\$model"] = NTDeviceUtils.model
        properties["\$manufacturer"] = NTDeviceUtils.manufacturer
        properties["\$brand"] = NTDeviceUtils.brand
        properties["\$device_id"] = NTDeviceUtils.getDeviceId(NTContextMediator.getApplication())
        // Index 0 is taken as the width and index 1 as the height.
        val screenSize = NTDeviceUtils.getScreenSize(NTContextMediator.getApplication())
        properties["\$screen_width"] = screenSize[0]
        properties["\$screen_height"] = screenSize[1]
        properties["\$app_version"] = NTAppInfoUtils.getAppVersion(NTContextMediator.getApplication())
        properties["\$app_id"] = NTAppInfoUtils.getAppId(NTContextMediator.getApplication())
        properties["\$app_name"] = NTAppInfoUtils.getAppName(NTContextMediator.getApplication())
        //时区
        if (NTTimeUtils.getZoneOffset() != null) {
            properties["\$timezone_offset"] = NTTimeUtils.getZoneOffset()
        }
    }

    /**
     * True only for the four names in screenExcludedEvents. Every other event is labelled "code".
     */
    fun isAutoTrackEvent(eventName: String) = eventName in screenExcludedEvents
}
