/*
 * Turns a flow of BaseResponse into per-state callbacks. handleBaseResponse sets a status on each
 * response that has none yet, and lets a registered auth handler claim failures first. filterData
 * then unwraps successful data or throws ApiException. Both request helpers wrap that data as
 * RequestData and emit loading before anything else. Any exception becomes an error state,
 * upstream runs on the given context (IO by default), and every state goes to handleRequestState
 * with the caller's block.
 */
package com.nio.lego.lib.core.network.request

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.nio.lego.lib.core.network.AuthFailedHelper
import com.nio.lego.lib.core.network.BaseResponse
import com.nio.lego.lib.core.network.CrowdedResponse
import com.nio.lego.lib.core.network.RequestStatus
import com.nio.lego.lib.core.network.isAccessInvalid
import com.nio.lego.lib.core.network.isLoginRequired
import com.nio.lego.lib.core.utils.ThreadUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlin.coroutines.CoroutineContext

/**
 * 过滤了网络请求错误
 */
fun <T> Flow<BaseResponse<T>>.filterData(): Flow<T> = handleBaseResponse()
    .map {
        if (it.success()) {
            it.data as T
        } else {
            // Unsuccessful responses become an exception here, so the request helpers' catch turns
            // them into error states.
            throw ApiException(
                it.resultCode,
                it.display(),
                it.display()
            )
        }
    }

fun <T> Flow<BaseResponse<T>>.handleBaseResponse(): Flow<BaseResponse<T>> = this.map {
    // 未处理状态才在此处特殊handle
    if (it.status == null) {
        // Only responses with a null status reach this point; a response that already has a status
        // passes through unchanged.
        if (it.success()) {
            it.status = RequestStatus.SUCCESS
        } else {
            // 优先使用外部handle
            var handled = false
            AuthFailedHelper.INSTANCE?.handler?.let { handler ->
                if (handler.consumeAuthFailure(it)) {
                    // A consumed failure keeps a null status and posts no callbacks.
                    handled = true
                }
            }
            if (!handled) {
                if (it.authFail()) {
                    it.status = RequestStatus.AUTH_FAIL
                    if (it.isAccessInvalid()) {
                        // Posted to the main thread because this map runs on the flowOn context,
                        // which is Dispatchers.IO by default.
                        ThreadUtils.getInstance().postToMain {
                            AuthFailedHelper.INSTANCE?.handler?.onAuthFailed()
                        }
                    } else if (it.isLoginRequired()) {
                        ThreadUtils.getInstance().postToMain {
                            AuthFailedHelper.INSTANCE?.handler?.onAuthRecovered()
                        }
                    }
                } else {
                    // Any failure that is not an auth failure is marked SERVER_FAIL.
                    it.status = RequestStatus.SERVER_FAIL
                }

            }
        }
    }
    it
}

/**
 * 使用内部定义好的status和data
 */
suspend fun <T> Flow<BaseResponse<T>>.request2BaseResponse(
    context: CoroutineContext = Dispatchers.IO,
    callbackFun: Request2Callback<T>.() -> Unit
) {
    // catch sits below filterData and map, so it catches both ApiException and upstream errors.
    // onStart emits loading before the upstream flow is collected.
    this.filterData()
        .map { RequestData.success<T>(it) }
        .onStart { emit(RequestData.loading()) }
        .catch { emit(RequestData.error(CrowdedResponse.toThrowable<T>(it).toErrorData())) }
        .flowOn(context)
        .collect {
            it.handleRequestState(callbackFun)
        }
}

/**
 * LiveData先同步emit
 */
fun <T> Flow<BaseResponse<T>>.request2ObserveBaseResponse(
    owner: LifecycleOwner,
    context: CoroutineContext = Dispatchers.IO,
    callbackFun: Request2Callback<T>.() -> Unit
) {
    // The block is cancelled 5000 ms after the LiveData loses its last active observer. It runs
    // again if the LiveData becomes active before finishing.
    val liveData4: LiveData<RequestData<T>> = liveData(context, 5000) {
        filterData()
            .onStart { this@liveData.emit(RequestData.loading()) }
            .catch { e: Throwable ->
                this@liveData.emit(
                    RequestData.error(
                        CrowdedResponse
                            .toThrowable<T>(e)
                            .toErrorData()
                    )
                )
            }
            .flowOn(context)
            .collect {
                emit(RequestData.success(it))
            }
    }
    // Callbacks arrive only while the owner is at least STARTED. The observer is removed when the
    // owner is destroyed.
    liveData4.observe(owner, {
        it.handleRequestState(callbackFun)
    })
}
