package com.iqiyi.extension

import android.view.View

/**
 * A debounced click: taps that come within [wait] ms of each other run [block] once, after the
 * last of them, and only while the view is still attached.
 */
fun View.onClick(wait: Long = 300, block: (View) -> Unit) {
    val action = DebounceAction(this, block)
    setOnClickListener {
        removeCallbacks(action)
        postDelayed(action, wait)
    }
}
