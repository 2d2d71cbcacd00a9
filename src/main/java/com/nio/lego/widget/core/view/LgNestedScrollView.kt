/*
 * Extends NestedScrollView to report a two-value scroll state, 1 for idle and 2 for settling, to
 * every registered listener. Each scroll change is first forwarded to each listener's
 * onScrollChange. The view is then marked settling, and a 200 ms main-thread timer is restarted;
 * when the timer expires, the view returns to idle. Listeners hear about a state only when it
 * changes, so scroll changes less than 200 ms apart yield one settling event followed by one idle
 * event.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class LgNestedScrollView : NestedScrollView {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance is kept so that removeCallbacks in scheduleIdle can find and
     * cancel the pending post.
     */
    private val idleRunnable: Runnable = Runnable {
        resetToIdle()
    }

    // 1 idle, 2 settling
    var scrollState = 1

    interface OnScrollStateListener {
        fun onScrollStateChanged(scrollState: Int) {}
        fun onScrollChange(
            scrollView: NestedScrollView?,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
        }
    }

    private val scrollListeners: MutableList<OnScrollStateListener> by lazy { mutableListOf() }

    private fun resetToIdle() {
        if (scrollState != 1) {
            dispatchScrollState(1)
        }
        scrollState = 1
    }

    private fun dispatchScrollState(state: Int) {
        scrollListeners.forEach { it.onScrollStateChanged(state) }
    }

    // Marks the view as settling and falls back to idle after 200 ms without further scrolling.
    private fun scheduleIdle() {
        if (scrollState != 2) {
            dispatchScrollState(2)
        }
        scrollState = 2

        // Removing the pending runnable before posting again makes each scroll change restart the
        // full 200 ms wait instead of queuing several idle callbacks.
        handler.removeCallbacks(idleRunnable)
        handler.postDelayed(idleRunnable, 200L)
    }

    fun addScrollListeners(listener: OnScrollStateListener) {
        scrollListeners.add(listener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any pending idle callback so it cannot run after the view has left the window.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        scrollListeners.forEach {
            it.onScrollChange(this, l, t, oldl, oldt)
        }

        scheduleIdle()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
        : super(context, attrs, defStyleAttr)
}
