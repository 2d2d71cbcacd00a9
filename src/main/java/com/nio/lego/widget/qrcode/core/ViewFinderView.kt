/*
 * Supplies the scanner's framing rect in screen coordinates. Once the finder view is measured, the
 * rect is its on-screen bounds. Otherwise it is a centred square two thirds of the shorter screen
 * side; on a 1080x1920 screen that is 720 px, at left 180 and top 600.
 */
package com.nio.lego.widget.qrcode.core

import android.content.Context
import android.graphics.Rect
import android.view.View

/**
 * 扫描框：取布局里扫描框视图在屏幕上的区域；视图还没有尺寸时取屏幕中间的正方形。
 */
class ViewFinderView(private val context: Context, private val finderView: View?) : IViewFinder {

    /**
     * Falls back to the full screen width when the view is absent or not yet measured.
     */
    override fun getWidth(): Int = finderView?.width?.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels

    override fun getHeight(): Int = finderView?.height?.takeIf { it > 0 } ?: context.resources.displayMetrics.heightPixels

    override fun getFramingRect(): Rect {
        val view = finderView
        if (view != null && view.width > 0 && view.height > 0) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }
        val metrics = context.resources.displayMetrics
        val size = minOf(metrics.widthPixels, metrics.heightPixels) * 2 / 3
        val left = (metrics.widthPixels - size) / 2
        val top = (metrics.heightPixels - size) / 2
        return Rect(left, top, left + size, top + size)
    }
}
