/*
 * Runs a group fetch as a race: the real request is started in a child coroutine while this block
 * waits out the timeout. The two sides share the requestTimeout and requestFinish flags, and this
 * side uses requestFinish to decide whether a timeout still needs reporting.
 */
package com.nio.lego.lib.polaris

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Starts the group request and, once [timeout] has passed without it finishing,
 * marks the request as timed out and reports a timeout to the group callbacks.
 */
internal class RealRequestGroupBlock(
    private val options: FetchOptions?,
    private val timeout: Long,
    private val requestTimeout: Ref.BooleanRef,
    private val requestFinish: Ref.BooleanRef,
    private val queueId: String,
    private val groupList: List<GroupParams>,
    private val callbackList: Ref.ObjectRef<CopyOnWriteArrayList<Any>>,
    private val isAutoFetch: Boolean,
    private val realList: List<Pair<GroupParams, String>>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (options != null && isAutoFetch) {
            // Auto-fetches with options wait the configured autoFetchDelay before the request
            // starts, and the timeout clock only starts after this wait.
            delay(LgConfig.options.autoFetchDelay.toLong())
        }
        // The request is launched rather than awaited, so the timeout delay below starts at once
        // and runs alongside it.
        scope.launch {
            launchRealRequestGroup(
                realList,
                requestTimeout,
                requestFinish,
                queueId,
                groupList,
                callbackList,
            )
        }
        delay(timeout)
        // This flag is set even when the request already finished, so a result that arrives later
        // can see that the window has closed.
        requestTimeout.element = true
        if (!requestFinish.element) {
            // Drops the queued entry for queueId so the timed-out request is no longer tracked.
            LgConfig.getRequestMapFor(LgConfig.instance).remove(queueId)
            LgConfig.notifyGroupCallbacksFor(
                LgConfig.instance,
                groupList,
                callbackList.element,
                FetchResult.fromErrorCode(ErrorCode.REQUEST_TIMEOUT),
            )
        }
    }
}
