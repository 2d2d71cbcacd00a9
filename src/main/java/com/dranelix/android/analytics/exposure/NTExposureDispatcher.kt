/*
 * Runs exposure work on a single background thread named exposure_thread, started when the object
 * is first used; post, postDelayed and removeCallbacks all forward to one Handler bound to that
 * thread's looper.
 */
package com.dranelix.android.analytics.exposure

import android.os.Handler
import android.os.HandlerThread

object NTExposureDispatcher {

    private val thread = HandlerThread("exposure_thread").apply {
        start()
    }

    private lateinit var handler: Handler

    init {
        handler = Handler(thread.looper)
    }

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    fun removeCallbacks(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }
}
