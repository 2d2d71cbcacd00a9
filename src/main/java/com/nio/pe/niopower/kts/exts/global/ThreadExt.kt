package com.nio.pe.niopower.kts.exts.global

import android.os.Looper

/**
 *    desc : 线程相关拓展
 */

val isMainThread: Boolean get() = Looper.myLooper() == Looper.getMainLooper()
