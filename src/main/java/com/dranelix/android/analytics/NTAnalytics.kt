/*
 * Acts as the analytics entry point: startWithConfigOptions stores the configuration and hands the
 * Application to NTContextMediator. Tracking calls then build a TrackEvent, apply global
 * properties on the calling thread, and pass it to NTTrackService, which stores and fires it
 * inside a launched task. Identity calls go to NTIdentifier, timers to NTEventTimerManager and
 * exposures to NTExposureProcessor. startWithConfigOptions must run first, because configOptions
 * is lateinit and the mediator's setup reads it.
 */
package com.dranelix.android.analytics

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.view.View
import com.dranelix.android.analytics.database.NTStoreService
import com.dranelix.android.analytics.event.EventType
import com.dranelix.android.analytics.event.TrackEvent
import com.dranelix.android.analytics.exceptions.NTAnalyticInitException
import com.dranelix.android.analytics.exposure.NTExposureData
import com.dranelix.android.analytics.exposure.NTExposureProcessor
import com.dranelix.android.analytics.globalProperty.NTGlobalProperty
import com.dranelix.android.analytics.globalProperty.NTIdentifier
import com.dranelix.android.analytics.globalProperty.NTSuperProperty
import com.dranelix.android.analytics.timer.NTEventTimer
import com.dranelix.android.analytics.timer.NTEventTimerManager
import com.dranelix.android.analytics.util.NTDataHelper
import java.util.concurrent.TimeUnit

object NTAnalytics : NTAnalyticsAPI {
    /**
     * 配置信息类
     */
    private lateinit var configOptions: NTConfigOptions

    val instance: NTAnalytics
        get() = this

    /**
     * 获取ConfigOptions对象
     */
    fun getConfigOptions(): NTConfigOptions {
        // Throws UninitializedPropertyAccessException if called before startWithConfigOptions has
        // assigned configOptions.
        return configOptions
    }

    /**
     * 初始化
     * @param context application类
     * @param options 可选参数配置类
     */
    @JvmStatic
    fun startWithConfigOptions(context: Context, options: NTConfigOptions?) {
        // An Activity or other non-Application context fails here, before any state is set.
        if (context !is Application) {
            throw NTAnalyticInitException("Method of startWithConfigOptions must call in Application.")
        }
        // This assignment must come before initialize, because registering the lifecycle listeners
        // reads the config.
        configOptions = options ?: NTConfigOptions.Builder().build()
        NTContextMediator.initialize(context)
    }

    override fun login(loginId: String) {
        // $SignUp is tracked only when NTIdentifier.login returns true.
        if (NTIdentifier.login(loginId)) {
            trackEvent("\$SignUp", eventType = EventType.TRACK_SIGNUP)
        }
    }

    override fun logout() {
        NTIdentifier.logout()
    }

    override fun trackPageView(loginId: String) {
        NTIdentifier.login(loginId)
    }

    override fun trackEvent(
        eventName: String,
        trackCode: String?,
        eventType: EventType,
        map: Map<String, Any>?,
        isFlush: Boolean
    ) {
        val event = TrackEvent(eventName, eventType, trackCode)
        if (!map.isNullOrEmpty()) {
            event.properties = map
        }
        // Storing and firing run in the launched task in that order, so the event is persisted
        // before fire(isFlush) runs.
        NTGlobalProperty.handleTrackEvent(event)
        NTTrackService.launchTask {
            NTTrackService.storeEvent(event)
            NTTrackService.fire(isFlush)
        }
    }

    override fun trackAppInstall() {
        // The install event is sent only while the stored value reads 0; writing 1 afterwards
        // turns every later call into a no-op.
        if (NTStoreService.getInstance().getInt("is_first_install") == 0) {
            trackEvent("\$AppInstall")
            NTStoreService.getInstance().putInt("is_first_install", 1)
        }
    }

    override fun setSuperProperties(properties: Map<String, Any>) {
        NTSuperProperty.saveSuperProperties(properties)
    }

    override fun setDynamicSuperProperties(properties: NTSuperProperty.NTDynamicSuperProperties) {
        NTSuperProperty.setDynamicProperties(properties)
    }

    override fun trackTimerStart(eventName: String) {
        trackTimer(eventName, TimeUnit.SECONDS)
    }

    override fun trackTimerEnd(eventName: String, map: Map<String, Any>?) {
        // With an empty name the timer update is skipped, but the event is still tracked.
        val endTime = SystemClock.elapsedRealtime()
        if (eventName.isNotEmpty()) {
            NTEventTimerManager.updateTimerTime(eventName, endTime)
        }
        trackEvent(eventName, map = map)
    }

    private fun trackTimer(eventName: String, timeUnit: TimeUnit) {
        // The start time is read on the caller's thread, so the delay before the task runs is not
        // counted in the timer.
        val startTime = SystemClock.elapsedRealtime()
        NTTrackService.launchTask {
            NTDataHelper.checkEventName(eventName)
            NTEventTimerManager.putTimer(eventName, NTEventTimer(timeUnit, startTime))
        }
    }

    override fun trackExposure(view: View, exposureData: NTExposureData) {
        NTExposureProcessor.recordExposure(view, exposureData)
    }

    override fun flush() {
        NTTrackService.flush()
    }
}
