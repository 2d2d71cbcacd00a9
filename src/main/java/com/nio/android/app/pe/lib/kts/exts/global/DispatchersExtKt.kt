package com.nio.android.app.pe.lib.kts.exts.global

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * 保证在主线程中且不经过调度，已在主线程时调用会立即执行
 */
inline val Dispatchers.mainImmediate: MainCoroutineDispatcher
    get() = Main.immediate
