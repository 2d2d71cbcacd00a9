package com.iqiyi.extension

import android.view.LayoutInflater
import android.view.View

/** The inflater of the view's context. */
val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

/**
 * Click listener that runs [listener] once the taps have stopped for [wait] ms: each tap puts the
 * pending run back, and a view detached meanwhile is skipped (DebounceAction).
 */
fun View?.onClick(wait: Long = 200, listener: (View) -> Unit) {
    val view = this ?: return
    val action = DebounceAction(view, listener)
    view.setOnClickListener {
        view.removeCallbacks(action)
        view.postDelayed(action, wait)
    }
}
