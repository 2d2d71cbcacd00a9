/*
 * Exposes Dispatchers.Main.immediate as an extension function on Dispatchers.
 */
package com.nio.pe.niopower.kts.exts.global

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

fun Dispatchers.getMainImmediate(): MainCoroutineDispatcher = Dispatchers.Main.immediate
