/*
 * Holds the views registered for exposure on one screen and decides which of them count as newly
 * exposed. Entries sit in a weak map keyed by the Android view, so a collected view drops out, and
 * every public method synchronizes on the page. collectExposed returns entries that are not marked
 * visible and show enough of their area; resetExposure clears that mark on all of them.
 */
package com.dranelix.android.analytics.exposure

import android.graphics.Rect
import android.view.View
import java.util.WeakHashMap

class NTExposurePage(private var mViewMap: WeakHashMap<View, NTExposureView> = WeakHashMap()) {

    @Synchronized
    fun put(view: View, exposureView: NTExposureView) {
        mViewMap[view] = exposureView
    }

    @Synchronized
    operator fun get(view: View): NTExposureView? {
        return mViewMap[view]
    }

    @Synchronized
    fun collectExposed(): List<NTExposureView> {
        return mViewMap.keys.map { mViewMap[it] }.filterNotNull().filter { isExposed(it) }
    }

    @Synchronized
    fun resetExposure() {
        mViewMap.keys.forEach {
            mViewMap[it]?.let { view ->
                view.lastVisible = false
            }
        }
    }

    private fun isExposed(view: NTExposureView?): Boolean {
        view ?: return false

        val lastVisible = view.lastVisible
        val androidView = view.view
        val rect = Rect()
        if (!androidView.getLocalVisibleRect(rect)) return false
        val areaRate = view.exposureData.config.areaRate
        return when {
            lastVisible -> false
            !hasEnoughArea(androidView, rect, areaRate) -> false
            else -> true
        }
    }

    private fun hasEnoughArea(view: View, rect: Rect, areaRate: Float): Boolean {
        // For a 200×100 view with areaRate 0.5, a visible rect of 100×100 (10 000) just meets the
        // 10 000 threshold.
        return rect.width() * rect.height() >= view.measuredWidth * view.measuredHeight * areaRate
    }
}
