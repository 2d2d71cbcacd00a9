/*
 * Turns a horizontal drag into a blend between two filters. ACTION_DOWN records the start x. Each
 * move reports the drag direction and the drag distance as a fraction of the view width. ACTION_UP
 * snaps that fraction to 0 or 1, and at 1 it makes the neighbouring filter current and tells the
 * panel. Touches are ignored until setEnable(true).
 */
package com.nio.pe.niopower.community.article.fragment.video

import android.app.Activity
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View

/**
 * Swiping across the video preview moves to the next or previous filter: while the finger moves
 * the two filters are blended by how far it went, and on release the nearer one is kept.
 */
class GestDetectorController(
    private val activity: Activity?,
    private val view: View?,
    private val filterPanel: FilterSettingPannel?
) {
    interface IFilterSettingCallback {
        fun setFilter(bmp: Bitmap?, startIndex: Float, endBmp: Bitmap?, endIndex: Float, ratio: Float)
        fun scrollDirection(toLeft: Boolean)
    }

    private var enable = false
    private var callback: IFilterSettingCallback? = null
    private var filterIndex = 0
    private var downX = 0f

    fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    fun setFilterSettingCallback(callback: IFilterSettingCallback) {
        this.callback = callback
    }

    fun setFilterIndex(index: Int) {
        filterIndex = index
    }

    fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returns false for a zero-width view, which also keeps the division below from dividing
        // by zero.
        if (!enable || v.width == 0) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val delta = event.x - downX
                callback?.scrollDirection(delta < 0)
                // A left drag (negative delta) targets filterIndex + 1, and a right drag targets
                // filterIndex - 1.
                val next = if (delta < 0) filterIndex + 1 else filterIndex - 1
                // At the first filter, a right drag is consumed but nothing is drawn.
                if (next < 0) return true
                // Example: width 1000 and a 300 px left drag give a ratio of 0.3. On release, 0.3
                // is not above 0.5, so it snaps to 0 and the index stays.
                var ratio = Math.abs(delta) / v.width
                if (event.action == MotionEvent.ACTION_UP) {
                    ratio = if (ratio > 0.5f) 1f else 0f
                    if (ratio == 1f) {
                        filterIndex = next
                        filterPanel?.setCurrentFilterIndex(next)
                    }
                }
                callback?.setFilter(
                    filterPanel?.getFilterBitmapByIndex(filterIndex), filterIndex.toFloat(),
                    filterPanel?.getFilterBitmapByIndex(next), next.toFloat(), ratio
                )
            }
        }
        return true
    }
}
