/*
 * Debounces clicks per view id: onSingleClick runs on the first click, then only when at least
 * 1000 ms have passed since the last accepted click. Rejected clicks do not reset the timer.
 */
package com.nio.lego.widget.camera.internal

import android.util.LruCache
import android.view.View

internal abstract class OnSingleClickListener : View.OnClickListener {
    companion object {
        /**
         * 时间间隔
         */
        private const val CLICK_INTERVAL_MS = 1000L
    }

    override fun onClick(view: View) {
        val currentTimeMs = System.currentTimeMillis()
        val id = view.id

        val lastTimeMs = lastClickTimes[id]
        if (lastTimeMs == null) {
            lastClickTimes.put(id, currentTimeMs)
            onSingleClick(view)
        } else {
            if (currentTimeMs - lastTimeMs >= CLICK_INTERVAL_MS) {
                lastClickTimes.put(id, currentTimeMs)
                onSingleClick(view)
            }
        }
    }

    abstract fun onSingleClick(v: View)

    /**
     * Holds up to 10 ids per listener instance, and an evicted id counts as a first click.
     */
    private val lastClickTimes: LruCache<Int, Long?> = LruCache(10)
}
