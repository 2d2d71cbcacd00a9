/*
 * Declares the analytics entry points an implementation provides: page views, events, timed
 * events, view exposure, super properties, install tracking, login state and flushing. The nested
 * objects hold one-bit integer flags.
 */
package com.dranelix.android.analytics

import android.view.View
import com.dranelix.android.analytics.event.EventType
import com.dranelix.android.analytics.exposure.NTExposureData
import com.dranelix.android.analytics.globalProperty.NTSuperProperty

interface NTAnalyticsAPI {

    /**
     * 自动采集事件类型，可按位组合
     */
    object AutoTrackEventType {
        /**
         * The values are 1, 2, 4 and 8, so FLAG_1 or FLAG_4 gives 5, and membership is tested with
         * and.
         */
        const val FLAG_1 = 1 shl 0
        const val FLAG_2 = 1 shl 1
        const val FLAG_4 = 1 shl 2
        const val FLAG_8 = 1 shl 3
    }

    object NetworkType {
        /**
         * 网络类型标志，可按位组合
         */
        const val NETWORK_NONE = 0

        const val NETWORK_BIT_1 = 1 shl 0
        const val NETWORK_BIT_2 = 1 shl 1
        const val NETWORK_BIT_4 = 1 shl 2
        const val NETWORK_BIT_8 = 1 shl 3
        const val NETWORK_BIT_16 = 1 shl 4
        /**
         * 0xFF sets the low eight bits, covering the five defined bits and three more;
         * NETWORK_NONE has no bit set.
         */
        const val NETWORK_ALL = 0xFF
    }

    fun trackPageView(extras: String)

    /**
     * Omitted arguments default to no track code, EventType.TRACK, no properties and no flush.
     */
    fun trackEvent(
        event: String,
        eventName: String? = null,
        eventType: EventType = EventType.TRACK,
        properties: Map<String, Any>? = null,
        flush: Boolean = false
    )

    fun setSuperProperties(info: Map<String, Any>)

    fun setDynamicSuperProperties(info: NTSuperProperty.NTDynamicSuperProperties)

    /**
     * Kotlin does not let an override redeclare these defaults, so callers through this interface
     * get null properties when they omit them.
     */
    fun trackTimerEnd(event: String, properties: Map<String, Any>? = null)

    fun trackExposure(view: View, exposureData: NTExposureData)

    fun trackAppInstall()

    fun trackTimerStart(event: String)

    fun login(loginId: String)

    fun logout()

    fun flush()
}
