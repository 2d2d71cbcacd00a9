/*
 * Enriches a TrackEvent in place before it is logged. handleTrackEvent runs four steps in a fixed
 * order: identity fields from NTIdentifier, identity properties, library metadata into event.lib,
 * and finally a merged property map. That merged map layers preset properties, super properties,
 * channel properties and the timer duration under the event's own properties.
 */
package com.dranelix.android.analytics.globalProperty

import com.dranelix.android.analytics.NTAnalytics
import com.dranelix.android.analytics.event.EventType
import com.dranelix.android.analytics.event.TrackEvent
import com.dranelix.android.analytics.timer.NTEventTimerManager
import com.dranelix.android.analytics.util.NTChannelUtils
import com.dranelix.android.analytics.util.NTJSONUtils
import com.dranelix.android.analytics.util.NTLog
import java.security.SecureRandom

object NTGlobalProperty {

    private val TAG = "NTGlobalProperty"

    /**
     * Events named here skip channel properties in mergeProperties.
     */
    private val systemEvents = mutableListOf(
        "\$AppStart",
        "\$AppEnd",
        "\$AppInstall",
        "\$SignUp"
    )

    private fun addTimerDuration(event: TrackEvent) {
        val eventName = event.event
        if (eventName.isNotEmpty()) {
            val timer = NTEventTimerManager.getTimer(eventName)
            timer?.let {
                val duration = timer.getElapsedTime()
                // A zero or negative elapsed time is not reported. The duration is written into
                // event.properties, which mergeProperties copies last, so it survives the merge.
                if (duration > 0f) {
                    (event.properties as? MutableMap<String, Any>)?.put("event_duration", duration)
                }
            }
        }
    }

    private fun fillIdentity(event: TrackEvent) {
        event.trackId = SecureRandom().nextInt()
        event.distinctId = NTIdentifier.getDistinctId()
        NTIdentifier.getLoginId()?.let {
            event.loginId = it
        }
        event.anonymousId = NTIdentifier.getAnonymousId()
        if (event.type == EventType.TRACK_SIGNUP) {
            event.originalId = NTIdentifier.getAnonymousId()
        }
        // For $AppEnd, a Double app_end_time property overrides event.time and is then removed, so
        // it is not reported as a property. For example, 1.7E12 becomes time 1700000000000. A
        // missing or non-Double value keeps the existing time.
        if (event.event == "\$AppEnd") {
            val endTime = event.properties["app_end_time"] as? Double
            event.time = endTime?.toLong() ?: event.time
            (event.properties as MutableMap<String, Any>).apply {
                remove("app_end_time")
                event.properties = this
            }
        }
    }

    private fun setIdentityProperties(event: TrackEvent) {
        event.identities = NTIdentifier.getIdentityProperties()
    }

    private fun addPresetProperties(event: TrackEvent) {
        val props = mutableMapOf<String, Any>()
        NTPresetProperty.addLibProperties(props, event)
        event.lib = props
    }

    /**
     * Later writes win on key clashes: static presets, then dynamic presets, then super
     * properties, then channel properties. The caller's own event.properties are copied last, so
     * they override every preset or super property with the same key.
     */
    private fun mergeProperties(event: TrackEvent) {
        val props = mutableMapOf<String, Any>()
        NTPresetProperty.addStaticProperties(props) // 预置的属性
        NTPresetProperty.addDynamicProperties(props, event) // 预置的动态属性
        NTSuperProperty.appendSuperProperties(props) // 超级属性
        NTSuperProperty.appendDynamicProperties(props) // 超级属性-动态属性
        
        // 仅非系统事件添加渠道属性
        if (!systemEvents.contains(event.event)) {
            NTChannelUtils.addChannelProperties(NTAnalytics.getConfigOptions().getChannelConfig(), event.event, props)
        }
        
        addTimerDuration(event) // 计时器
        props.putAll(event.properties) // 上报的属性
        event.properties = props
    }

    /**
     * Order matters: fillIdentity may rewrite event.properties for $AppEnd before mergeProperties
     * copies them.
     */
    fun handleTrackEvent(trackEvent: TrackEvent) {
        fillIdentity(trackEvent)
        setIdentityProperties(trackEvent)
        addPresetProperties(trackEvent)
        mergeProperties(trackEvent)
        NTLog.e(TAG, "TrackEvent: \n" + NTJSONUtils.formatJson(trackEvent.serialize()))
    }
}
