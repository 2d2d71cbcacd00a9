/*
 * Holds the capture strategy chosen for a screen, while keeping the activity only through a weak
 * reference so this holder does not keep it in memory.
 */
package com.nio.lego.widget.gallery.utils

import android.app.Activity
import com.nio.lego.widget.gallery.internal.CaptureStrategy
import java.lang.ref.WeakReference

/**
 * 持有页面的拍照存储策略。
 */
class MediaStoreCompat(activity: Activity) {
    private val activityRef = WeakReference(activity)

    var captureStrategy: CaptureStrategy? = null
        private set

    fun setCaptureStrategy(strategy: CaptureStrategy) {
        captureStrategy = strategy
    }
}
