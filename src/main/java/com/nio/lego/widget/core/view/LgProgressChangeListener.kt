/*
 * Only onProgressChanged must be implemented; both tracking callbacks default to doing nothing.
 */
package com.nio.lego.widget.core.view

/**
 * [LgProgressBar] 拖动与进度变化回调
 */
interface LgProgressChangeListener {
    fun onStartTracking() {}

    fun onStopTracking(progress: Float) {}

    fun onProgressChanged(progress: Float)
}
