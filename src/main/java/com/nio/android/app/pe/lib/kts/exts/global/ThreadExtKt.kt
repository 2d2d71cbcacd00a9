/*
 * Exposes a check for whether code runs on the main thread.
 */
package com.nio.android.app.pe.lib.kts.exts.global

import android.os.Looper

val isMainThread: Boolean
    get() = Looper.myLooper() == Looper.getMainLooper()
