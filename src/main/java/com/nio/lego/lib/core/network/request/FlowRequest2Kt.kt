/*
 * Turns a Flow into a stream of RequestData states (loading, then success per value, or failure)
 * and sends each state to callbacks set through a Request2Callback builder. Exceptions are mapped
 * to ErrorData by toErrorData, which gives each failure a type and a code. Two paths use this.
 * toRequestFlow is collected directly by collectRequest. toLiveData is observed through the
 * observeRequest variants. Every path ends in handleRequestState, which picks the callbacks to run
 * from the state.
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
 * Network exceptions get fixed NET codes and HTTP errors carry their status code. ApiException
 * prefers displayMsg over msg. Anything else falls to UNKNOWN with "9999".
 */
fun Throwable.toErrorData(): ErrorData {
    return when (this) {
        is UnknownHostException -> ErrorData(
            errorType = ErrorType.NET,
            code = "1003",
            msg = message,
            error = this
        )

        is ConnectException -> ErrorData(
            errorType = ErrorType.NET,
            code = "1001",
            msg = message,
            error = this
        )

        is SocketTimeoutException -> ErrorData(
            errorType = ErrorType.NET,
            code = "1002",
            msg = message,
            error = this
        )

        is HttpException -> ErrorData(
            errorType = ErrorType.API,
            code = code().toString(),
            msg = message,
            error = this
        )

        is ApiException -> ErrorData(
            errorType = ErrorType.API,
            code = code.toString(),
            msg = displayMsg ?: msg,
            error = this
        )

        else -> ErrorData(
            errorType = ErrorType.UNKNOWN,
            code = "9999",
            msg = message,
            error = this
        )
    }
}

fun convert2Error(e: Throwable): ErrorData = e.toErrorData()

/**
 * A fresh callback holder is built and filled by the DSL for every state, so handlers never carry
 * over between states.
 */
fun <T> RequestData<T>.handleRequestState(callbackFun: Request2Callback<T>.() -> Unit) {
    val requestCallback = Request2Callback<T>()
    callbackFun.invoke(requestCallback)

    when (state) {
        RequestState.LOADING -> {
            requestCallback.onStart?.invoke()
        }

        // onFinish runs before onSuccess, so cleanup such as hiding a spinner happens before data
        // is shown.
        RequestState.SUCCESS -> {
            requestCallback.onFinish?.invoke()
            requestCallback.onSuccess?.invoke(data)
        }

        RequestState.FAILURE -> {
            requestCallback.onFinish?.invoke()
            // A failure whose error is null still triggers onFinish but skips onError.
            error?.let { requestCallback.onError?.invoke(it) }
        }

        RequestState.FINISH -> {
            requestCallback.onFinish?.invoke()
        }
    }
}

/**
 * Suspends until the upstream flow completes, and runs callbacks once per emitted state.
 */
suspend fun <T> Flow<T>.collectRequest(
    context: CoroutineContext = Dispatchers.IO,
    callbackFun: Request2Callback<T>.() -> Unit = {}
) {
    this.toRequestFlow(context).collect {
        it.handleRequestState(callbackFun)
    }
}


fun <T> Flow<T>.toLiveData(
    owner: LifecycleOwner? = null,
    context: CoroutineContext = Dispatchers.IO
): LiveData<RequestData<T>> {
    // A given owner's lifecycleScope context wins over the context parameter for the liveData
    // block. flowOn still uses the context parameter.
    val coroutineContext = owner?.lifecycleScope?.coroutineContext ?: context
    return liveData<RequestData<T>>(
        context = coroutineContext,
        timeoutInMs = 5 * 1000L
    ) {
        // A loading value is published before upstream collection starts. An upstream exception is
        // caught and published as a single failure.
        onStart {
            emit(RequestData.loading())
        }.catch {
            emit(RequestData.failure(it.toErrorData()))
        }.flowOn(context).collect {
            emit(RequestData.success(it))
        }
    }
}

/**
 * flowOn moves the upstream, map, onStart and catch onto context. An error ends the flow after one
 * failure item, and FINISH is never produced here.
 */
fun <T> Flow<T>.toRequestFlow(context: CoroutineContext = Dispatchers.IO): Flow<RequestData<T>> {
    return this.map {
        RequestData.success(it) as RequestData<T>
    }.onStart {
        emit(RequestData.loading())
    }.catch {
        emit(RequestData.failure(it.toErrorData()))
    }.flowOn(context)
}


fun <T> LiveData<RequestData<T>>.observeRequest(
    owner: LifecycleOwner,
    callbackFun: Request2Callback<T>.() -> Unit
) {
    observe(owner) {
        it.handleRequestState(callbackFun)
    }
}


fun <T> Flow<T>.observeRequest(
    owner: LifecycleOwner,
    context: CoroutineContext = Dispatchers.IO,
    callbackFun: Request2Callback<T>.() -> Unit
) {
    // No owner is passed, so the liveData block runs on context alone, while observation follows
    // the owner's lifecycle.
    toLiveData(context = context).observe(owner) {
        it.handleRequestState(callbackFun)
    }
}

fun <T> LiveData<RequestData<T>>.observeRequestForever(callbackFun: Request2Callback<T>.() -> Unit) {
    this.observeForever {
        it.handleRequestState(callbackFun)
    }
}

fun <T> Flow<T>.observeRequestForever(
    context: CoroutineContext = Dispatchers.IO,
    callbackFun: Request2Callback<T>.() -> Unit
) {
    // The observer is not tied to any lifecycle, so it keeps receiving states until it is removed
    // from the LiveData.
    toLiveData(context = context).observeForever {
        it.handleRequestState(callbackFun)
    }
}
