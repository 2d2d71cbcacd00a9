/*
 * Click listener base that drops clicks arriving too soon after the last accepted one and passes
 * the rest to onSingleClick.
 */
package com.nio.pe.lib.widget.core.charging

import android.view.View

abstract class NoDoubleClickListener : View.OnClickListener {
    private var lastClickTime: Long = 0L
    private var intervalMillis: Long = DEFAULT_INTERVAL.toLong()

    constructor()

    constructor(mills: Int) {
        this.intervalMillis = mills.toLong()
    }

    constructor(mills: Long) {
        this.intervalMillis = mills
    }

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // Strictly greater: with the default 1000 ms, a click exactly 1000 ms after the last
        // accepted one is dropped.
        if (currentTime - lastClickTime > intervalMillis) {
            lastClickTime = currentTime
            onSingleClick(view)
        }
    }

    abstract fun onSingleClick(view: View?)

    companion object {
        const val DEFAULT_INTERVAL = 1000
    }
}
