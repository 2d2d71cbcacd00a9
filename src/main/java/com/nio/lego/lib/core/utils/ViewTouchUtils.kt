/*
 * Widens a view's touch area by giving its parent a TouchDelegate, posted to the parent so the hit
 * rect is read after layout.
 */
package com.nio.lego.lib.core.utils

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * 用于扩大 view 的点击范围
 */
object ViewTouchUtils {
    private fun applyTouchDelegate(view: View, top: Int, bottom: Int, left: Int, right: Int) {
        val rect = Rect()
        view.isEnabled = true
        view.getHitRect(rect)
        // Top and left shrink the rect while bottom and right grow it, so top=10 moves a hit rect
        // top from 40 to 30.
        rect.top -= top
        rect.bottom += bottom
        rect.left -= left
        rect.right += right
        val touchDelegate = TouchDelegate(rect, view)
        if (view.parent is View) {
            (view.parent as View).touchDelegate = touchDelegate
        }
    }

    fun expandHitArea(view: View, top: Int, bottom: Int, left: Int, right: Int) {
        val parent = view.parent as View
        parent.post(Runnable { applyTouchDelegate(view, top, bottom, left, right) })
    }
}
