/*
 * Funnels four ViewTreeObserver callbacks (layout, scroll, global focus and window focus) into one
 * argument-free Listener callback. Each callback logs its own name and then calls
 * onViewStateChanged, so the receiver cannot tell which event fired and must re-check view state
 * itself. Nothing is received until the caller registers an instance on a ViewTreeObserver for
 * each interface it wants.
 */
package com.dranelix.android.analytics.exposure

import android.view.View
import android.view.ViewTreeObserver
import com.dranelix.android.analytics.util.NTLog

class NTViewStateListener(private val listener: Listener) : ViewTreeObserver.OnGlobalLayoutListener,
    ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalFocusChangeListener,
    ViewTreeObserver.OnWindowFocusChangeListener {

    companion object {
        private val TAG = "NTViewState"
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        NTLog.e(TAG, "onGlobalFocusChanged")
        listener.onViewStateChanged()
    }

    override fun onGlobalLayout() {
        NTLog.e(TAG, "onGlobalLayout")
        listener.onViewStateChanged()
    }

    override fun onScrollChanged() {
        NTLog.e(TAG, "onScrollChanged")
        listener.onViewStateChanged()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        NTLog.e(TAG, "onWindowFocusChanged")
        listener.onViewStateChanged()
    }

    /**
     * A fun interface, so callers can pass a lambda to the constructor.
     */
    fun interface Listener {
        fun onViewStateChanged()
    }
}
