/*
 * Runs one batch config request for a queue and races it against a timeout. For auto-fetches with
 * options, it first waits the configured fetch delay, then launches the request in a new coroutine
 * whose results go to requestKeyCallback, and meanwhile sleeps for timeout. The Ref flags are
 * shared with that callback. After the wait, if requestFinish is still false, the queue entry is
 * removed and callbackList is notified with REQUEST_TIMEOUT.
 */
package com.nio.lego.lib.polaris

import com.nio.lego.lib.core.network.request.collectRequest
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

suspend fun CoroutineScope.requestKeyTask(
    options: FetchOptions?,
    timeout: Long,
    requestTimeout: Ref.BooleanRef,
    requestFinish: Ref.BooleanRef,
    queueId: String,
    callbackList: Ref.ObjectRef<CopyOnWriteArrayList<Any>>,
    isAutoFetch: Boolean,
    realList: List<String>,
    groupParams: GroupParams,
    key: String,
    group: String
) {

    // The fetch delay applies only when options is non-null and isAutoFetch is true.
    options?.let {
        if (isAutoFetch) {
            delay(LgConfig.options.fetchDelay)
        }
    }

    launch {
        LgConfig.network!!.getService(PolarisApi::class.java).run {
            getConfigByGroupBatch(PolarisRequestBody(LgConfig.bizCode!!, realList)).map { it }.collectRequest(
                block = requestKeyCallback(
                    requestTimeout,
                    groupParams,
                    key,
                    this@launch,
                    requestFinish,
                    queueId,
                    callbackList,
                    group
                )
            )
        }

    }
    delay(timeout)
    // Raised whether or not the request finished; requestKeyCallback holds this same flag.
    requestTimeout.element = true
    if (!requestFinish.element) {
        LgConfig.requestMap.remove(queueId)
        LgConfig.notifyValueCallbacks(
            callbackList.element,
            FetchResult.fromErrorCode(ErrorCode.REQUEST_TIMEOUT)
        )
    }
}
