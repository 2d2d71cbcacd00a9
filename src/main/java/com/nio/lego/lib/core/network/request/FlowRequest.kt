/*
 * Turns a Flow's values and failures into RequestData states (loading, success, failure) and
 * routes each state to RequestCallback handlers. requestNoCollect builds the state flow, request
 * collects it, and requestAsLiveData builds a LiveData with the same states. The observe variants
 * attach dispatchRequest to such a LiveData. Caught exceptions become ErrorData through
 * createErrorData.
 */
package com.nio.lego.lib.core.network.request

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import retrofit2.HttpException

/**
 * liveData 在没有活跃观察者后继续运行的超时时间（毫秒）
 */
const val TIMEOUT_MS = 5000L

/**
 * Maps network exceptions to NET with fixed codes, HttpException to NET with its HTTP status, API
 * exceptions to API with their own code, and anything else to UNKNOWN with code 9999.
 */
@Deprecated(message = "use convert2Error")
fun createErrorData(e: Throwable): ErrorData = when (e) {
    is UnknownHostException -> ErrorData(ErrorType.NET, "1003", e.message, e)
    is ConnectException -> ErrorData(ErrorType.NET, "1001", e.message, e)
    is SocketTimeoutException -> ErrorData(ErrorType.NET, "1002", e.message, e)
    is HttpException -> ErrorData(ErrorType.NET, e.code().toString(), e.message, e)
    is EmptyDataException -> ErrorData(ErrorType.API, e.code.toString(), e.message, e)
    is ApiException -> ErrorData(ErrorType.API, e.code.toString(), e.displayMsg ?: e.msg, e)
    else -> ErrorData(ErrorType.UNKNOWN, "9999", e.message, e)
}

@Deprecated(message = "use RequestCallback2#invoke")
fun <T> RequestData<T>.dispatchRequest(callbackFun: RequestCallback<T>.() -> Unit) {
    val requestCallback = RequestCallback<T>().also(callbackFun)
    when (state) {
        RequestState.LOADING -> requestCallback.onStart?.invoke()
        RequestState.SUCCESS -> {
            // onFinish always runs before the outcome callback.
            requestCallback.onFinish?.invoke()
            // onCancel优先级 > onError
            val result = data
            // Unit counts as empty, so a Flow<Unit> result never reaches onSuccess. It goes to
            // onCancel if set, otherwise to onError with empty-data.
            if (result != null && result != Unit) {
                requestCallback.onSuccess?.invoke(result)
            } else if (requestCallback.onCancel != null) {
                requestCallback.onCancel?.invoke()
            } else {
                requestCallback.onError?.invoke(ErrorData.emptyData())
            }
        }
        RequestState.FAILURE -> {
            requestCallback.onFinish?.invoke()
            // A FAILURE with a null error fires only onFinish.
            error?.run {
                // This mirrors the SUCCESS branch: an empty-data error goes to onCancel when one
                // is set.
                if (isEmptyData() && requestCallback.onCancel != null) {
                    requestCallback.onCancel?.invoke()
                } else {
                    requestCallback.onError?.invoke(this)
                }
            }
        }
        RequestState.FINISH -> requestCallback.onFinish?.invoke()
    }
}

@Deprecated(message = "use request2")
suspend fun <T> Flow<T>.request(
    context: CoroutineContext = Dispatchers.IO,
    callbackFun: RequestCallback<T>.() -> Unit = {}
) {
    // This suspends until the upstream completes. Upstream exceptions arrive here as failure
    // states and are not rethrown.
    requestNoCollect(context).collect { it.dispatchRequest(callbackFun) }
}

@Deprecated(message = "use request2LiveData")
fun <T> Flow<T>.requestAsLiveData(
    owner: LifecycleOwner? = null,
    context: CoroutineContext = Dispatchers.IO
): LiveData<RequestData<T>> {
    // When an owner is given, its lifecycleScope context replaces context for the liveData block.
    val scope = owner?.lifecycleScope?.coroutineContext ?: context
    // The block keeps running for TIMEOUT_MS after the last observer leaves, then it is cancelled.
    return liveData(scope, TIMEOUT_MS) {
        // flowOn(context) moves the source, onStart and catch onto context, and the collect step
        // emits success states into the LiveData.
        this@requestAsLiveData.onStart { this@liveData.emit(RequestData.loading()) }
            .catch { this@liveData.emit(RequestData.failure(createErrorData(it))) }
            .flowOn(context)
            .collect { emit(RequestData.success(it)) }
    }
}

@Deprecated(message = "use request2NoCollect")
fun <T> Flow<T>.requestNoCollect(
    context: CoroutineContext = Dispatchers.IO
): Flow<RequestData<T>> {
    // map comes before onStart, so loading precedes the first success. catch comes last, so any
    // exception ends the flow with one failure. For example, a flow that emits 1 and then times
    // out yields loading, success(1), then failure(NET, "1002").
    return this
        .map { RequestData.success(it) }
        .onStart { emit(RequestData.loading()) }
        .catch { emit(RequestData.failure(createErrorData(it))) }
        .flowOn(context)
}

@Deprecated(message = "use request2Observe")
fun <T> LiveData<RequestData<T>>.requestObserve(
    owner: LifecycleOwner,
    callbackFun: RequestCallback<T>.() -> Unit
) {
    observe(owner) { it.dispatchRequest(callbackFun) }
}

@Deprecated(message = "use request2Observe")
fun <T> Flow<T>.requestObserve(
    owner: LifecycleOwner, context: CoroutineContext = Dispatchers.IO,
    callbackFun: RequestCallback<T>.() -> Unit
) {
    // No owner is passed, so the liveData block uses context. The observer is removed when the
    // owner's lifecycle ends.
    val data = requestAsLiveData(context = context)
    data.observe(owner) { it.dispatchRequest(callbackFun) }
}

@Deprecated(message = "use request2ObserveForever")
fun <T> LiveData<RequestData<T>>.requestObserveForever(
    callbackFun: RequestCallback<T>.() -> Unit
) {
    // This observer is not bound to any lifecycle.
    observeForever { it.dispatchRequest(callbackFun) }
}

@Deprecated(message = "use request2ObserveForever")
fun <T> Flow<T>.requestObserveForever(
    context: CoroutineContext = Dispatchers.IO,
    callbackFun: RequestCallback<T>.() -> Unit
) {
    val data = requestAsLiveData(context = context)
    data.observeForever { it.dispatchRequest(callbackFun) }
}
