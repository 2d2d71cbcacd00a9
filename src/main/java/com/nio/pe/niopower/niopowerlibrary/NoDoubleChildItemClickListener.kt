/*
 * Filters out repeated child-item clicks on a BaseQuickAdapter. A click reaches onViewClick only
 * when more than mMinDelay milliseconds have passed since the last click that was passed on. The
 * default delay is 1000 ms.
 */
package com.nio.pe.niopower.niopowerlibrary

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

abstract class NoDoubleChildItemClickListener : BaseQuickAdapter.OnItemChildClickListener {
    private var mLastClickTime: Long = 0
    private var mMinDelay: Long = MIN_CLICK_DELAY_TIME.toLong()

    constructor() {}
    constructor(minDelay: Long) {
        mMinDelay = minDelay
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val currentClickTime = System.currentTimeMillis()
        val elapsedTime = currentClickTime - mLastClickTime
        // With the default, a click at 0 ms is passed on, one at 800 ms is ignored and one at 1001
        // ms is passed on. Ignored clicks do not move mLastClickTime. The timing state belongs to
        // this listener instance, so it covers every position and child view it is attached to.
        if (elapsedTime > mMinDelay) {
            mLastClickTime = currentClickTime
            onViewClick(adapter, view, position)
        }
    }

    abstract fun onViewClick(
        adapter: BaseQuickAdapter<*, *>?, view: View?,
        position: Int
    )

    companion object {
        val minClickDelayTime: Int
            get() = MIN_CLICK_DELAY_TIME
        private const val MIN_CLICK_DELAY_TIME = 1000
    }
}
