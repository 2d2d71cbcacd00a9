package com.nio.pe.lib.base.ext

import android.view.View

fun View.setThrottledClickListener(intervalMs: Long = 1000L, block: (View) -> Unit) {
    // Starts at zero, so the first click runs, and each call keeps its own window.
    var lastTimeMs = 0L
    setOnClickListener { view ->
        // Ignore clicks that arrive within intervalMs of the last handled one
        val currentTimeMs = System.currentTimeMillis()
        if (currentTimeMs - lastTimeMs >= intervalMs) {
            lastTimeMs = currentTimeMs
            block.invoke(view)
        }
    }
}
