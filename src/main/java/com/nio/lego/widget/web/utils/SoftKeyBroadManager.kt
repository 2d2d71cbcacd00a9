/*
 * Detects the soft keyboard being shown or hidden by watching global layout passes of a root view,
 * and reports each change to at most one listener. The constructor registers the instance with the
 * view tree observer. Each layout pass compares the root view's height with the height of the
 * visible display frame. A callback fires only when keyboardVisible flips.
 */
package com.nio.lego.widget.web.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * keyboardVisible sets the starting state, so the first callback is a change away from this value.
 */
class SoftKeyBroadManager @JvmOverloads constructor(
  private val activityRootView: View, private var keyboardVisible: Boolean = false
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var keyboardHeight = 0
    private var listener: SoftKeyboardStateListener? = null

    init {
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    private fun notifyStateChanged(show: Boolean) {
        listener?.onKeyboardStateChanged(show, keyboardHeight)
    }

    fun setListener(listener: SoftKeyboardStateListener?) {
        this.listener = listener
    }

    fun getKeyboardHeight(): Int {
        return keyboardHeight
    }

    fun removeListener(listener: SoftKeyboardStateListener) {
        // Clears only when the same instance is registered; a different listener stays in place.
        if (this.listener != null && this.listener === listener) {
            this.listener = null
        }
    }


    override fun onGlobalLayout() {
        val r = Rect()
        activityRootView.getWindowVisibleDisplayFrame(r)
        // a height difference above 500px is treated as the soft keyboard being shown
        val heightDiff = activityRootView.rootView.height - (r.bottom - r.top)
        // Example: a root height of 2000 and a visible frame of 1200 give 800, which is over 500,
        // so the keyboard counts as shown with height 800. A difference of exactly 500 changes
        // neither state.
        if (!keyboardVisible && heightDiff > 500) {
            keyboardHeight = heightDiff
            keyboardVisible = true
            notifyStateChanged(true)
        } else if (keyboardVisible && heightDiff < 500) {
            keyboardVisible = false
            notifyStateChanged(false)
        }
    }

    interface SoftKeyboardStateListener {
        fun onKeyboardStateChanged(visible: Boolean, height: Int)
    }
}
