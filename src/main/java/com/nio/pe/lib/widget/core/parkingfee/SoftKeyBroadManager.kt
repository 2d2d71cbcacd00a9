/*
 * Watches global layout passes of a view and infers whether the soft keyboard is open from how
 * much of the root view's height lies outside the window's visible frame. The constructor
 * registers the instance with the view tree observer, so creating one starts observation. Added
 * listeners are notified only when the open state flips, and keyboardHeight keeps the last shown
 * height even after hiding.
 */
package com.nio.pe.lib.widget.core.parkingfee

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.util.LinkedList

// 监听软键盘显示状态
class SoftKeyBroadManager(private val activityRootView: View, var isSoftKeyboardOpened: Boolean = false) :
    ViewTreeObserver.OnGlobalLayoutListener {

    private val listeners = LinkedList<SoftKeyboardStateListener>()
    var keyboardHeight = 0
        private set

    init {
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    private fun notifyKeyboardHidden() {
        for (listener in listeners) {
            listener.onKeyboardHidden()
        }
    }

    private fun notifyKeyboardShown(keyboardHeightInPx: Int) {
        keyboardHeight = keyboardHeightInPx
        for (listener in listeners) {
            listener.onKeyboardShown(keyboardHeightInPx)
        }
    }

    interface SoftKeyboardStateListener {
        fun onKeyboardShown(keyboardHeightInPx: Int)
        fun onKeyboardHidden()
    }

    fun addListener(listener: SoftKeyboardStateListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: SoftKeyboardStateListener?) {
        listeners.remove(listener)
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        activityRootView.getWindowVisibleDisplayFrame(rect)

        // With a root height of 2000 px and a visible frame from 0 to 1200, the difference is 800,
        // above 500, so an open keyboard of height 800 is reported. A difference of exactly 500
        // matches neither branch and leaves the state unchanged.
        val heightDiff: Int = (activityRootView.rootView.height - (rect.bottom - rect.top))
        if (!isSoftKeyboardOpened && heightDiff > 500) {
            isSoftKeyboardOpened = true
            notifyKeyboardShown(heightDiff)
        } else if (isSoftKeyboardOpened && heightDiff < 500) { // 高度差小于500像素视为键盘收起
            isSoftKeyboardOpened = false
            notifyKeyboardHidden()
        }
    }
}
