/*
 * Turns a callback-style process into a blocking call: sync arms a one-count latch, launches
 * process in the given scope with a callback that stores a SyncResult and counts the latch down,
 * then waits and returns whatever the callback stored.
 */
package com.nio.lego.lib.helper.lock

import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Runs a callback based [process] in a coroutine and blocks the calling thread until the callback reports its result.
 */
class SyncLock<T, R>(
    val value: T,
    private val process: (T, (success: Boolean, result: R?, displayMsg: String?) -> Unit) -> Unit
) {

    private var latch: CountDownLatch? = null
    private var result: SyncResult<R>? = null
    private val callback: (Boolean, R?, String?) -> Unit = { success, r, displayMsg ->
        result = SyncResult(success, r, displayMsg)
        latch?.countDown()
    }

    @Throws(InterruptedException::class)
    fun sync(scope: CoroutineScope = GlobalScope): SyncResult<R>? {
        latch = CountDownLatch(1)
        scope.launch { process(value, callback) }
        // There is no timeout, so if process never calls the callback the calling thread stays
        // blocked here.
        latch?.await()
        return result
    }

    data class SyncResult<R>(val success: Boolean, val result: R?, val displayMsg: String?)
}
