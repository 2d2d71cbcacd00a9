/*
 * Registers views for exposure tracking and turns their exposures into analytics events.
 * recordExposure files each view under a page for its activity and keeps the first data registered
 * for that view. ExposureListener, driven by the activity lifecycle callback, schedules a page
 * check 500 ms after the latest window change and cancels any earlier pending check. That check
 * tracks the event of each newly exposed view and then marks it visible. On pause the pending
 * check is dropped and the page's visible marks are cleared, so those views are counted again on a
 * later check.
 */
package com.dranelix.android.analytics.exposure

import android.app.Activity
import android.view.View
import com.dranelix.android.analytics.NTAnalytics
import com.dranelix.android.analytics.util.NTViewUtils
import java.util.WeakHashMap

object NTExposureProcessor {

    private const val TAG = "ExposureProcessor"

    /**
     * Shared by all listeners; only the most recently scheduled check can be cancelled.
     */
    private var pendingRunnable: Runnable? = null

    private val pagesByActivity = WeakHashMap<Activity, NTExposurePage>()

    fun recordExposure(view: View, exposureData: NTExposureData) {
        val context = view.context
        val activity = NTViewUtils.findActivity(context, view)

        val page = pagesByActivity[activity] ?: NTExposurePage().also {
            pagesByActivity[activity] = it
        }

        if (page.get(view) == null) {
            val exposureView = NTExposureView(view, exposureData)
            page.put(view, exposureView)
        }
    }

    class ExposureListener : NTExposureActivityLifecycle.Listener {

        override fun onExposed(activity: Activity) {

            // cancel
            pendingRunnable?.let {
                NTExposureDispatcher.removeCallbacks(it)
            }

            pagesByActivity[activity]?.let {
                pendingRunnable = Runnable {
                    reportPage(it)
                }
                pendingRunnable?.let { runnable ->
                    NTExposureDispatcher.postDelayed(runnable, 500)
                }
            }
        }

        private fun reportPage(page: NTExposurePage) {
            val collected = page.collectExposed()
            collected.forEach {
                val eventName = it.exposureData.event
                NTAnalytics.trackEvent(eventName)
                it.lastVisible = true
            }
        }

        override fun onActivityPaused(activity: Activity) {
            pendingRunnable?.let {
                NTExposureDispatcher.removeCallbacks(it)
                pendingRunnable = null
            }
            pagesByActivity[activity]?.resetExposure()
        }
    }
}
