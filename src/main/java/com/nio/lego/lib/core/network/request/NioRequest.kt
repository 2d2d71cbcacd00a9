/*
 * Turns a flow of BaseResponse values into plain data, or into RequestData states passed to a
 * RequestCallback. filterData sets the response status, posts auth-failure notices to the
 * AuthFailedHelper handler on the main thread, and throws when the request failed or the data is
 * null. The flow helpers run each response through it, emit a start state first, turn thrown
 * errors into error states, and hand every state to the callback, either by collecting directly or
 * through a LiveData tied to a lifecycle.
 */
package com.nio.lego.lib.core.network.request

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.liveData
import com.nio.lego.lib.core.network.AuthFailedHelper
import com.nio.lego.lib.core.network.BaseResponse
import com.nio.lego.lib.core.network.CrowdedResponse
import com.nio.lego.lib.core.network.RequestStatus
import com.nio.lego.lib.core.network.isAccessInvalid
import com.nio.lego.lib.core.network.isLoginRequired
import com.nio.lego.lib.core.utils.ThreadUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * 设置响应状态并返回数据；请求失败或数据为空时抛出异常
 */
@Deprecated("use filterData")
fun <T> BaseResponse<T>.filterData(): T {
    when {
        success() -> {
            status = RequestStatus.SUCCESS
        }

        // This is reached only for unsuccessful responses; if the handler consumes the failure,
        // the status is left as it was and nothing is posted.
        AuthFailedHelper.INSTANCE?.handler?.consumeAuthFailure(this) == true -> {
            // user handle it
        }

        authFail() -> {
            status = RequestStatus.AUTH_FAIL
            // An auth failure that matches neither check keeps AUTH_FAIL but notifies nothing.
            when {
                isAccessInvalid() -> {
                    ThreadUtils.getInstance().postToMain {
                        notifyAuthFailed()
                    }
                }

                isLoginRequired() -> {
                    ThreadUtils.getInstance().postToMain {
                        notifyAuthExpired()
                    }
                }
            }
        }

        else -> {
            status = RequestStatus.SERVER_FAIL
        }
    }
    // Every failed branch ends here, including the consumed one, so callers always get an
    // ApiException.
    if (!success()) {
        throw ApiException(resultCode, display(), display())
    }
    if (data == null) {
        throw EmptyDataException(display())
    }
    return data!!
}

@Deprecated("use filterData")
fun <T> Flow<BaseResponse<T>>.filterResult(): Flow<T> {
    return map {
        it.filterData()
    }
}

private fun notifyAuthFailed() {
    AuthFailedHelper.INSTANCE?.handler?.onAuthFailed()
}

private fun notifyAuthExpired() {
    AuthFailedHelper.INSTANCE?.handler?.onAuthRecovered()
}

/**
 * 解析BaseResponse
 */
@Deprecated("use request2BaseResponse")
suspend fun <T> Flow<BaseResponse<T>>.requestBaseResponse(
    context: CoroutineContext = Dispatchers.IO,
    callbackFun: (RequestCallback<T>) -> Unit = {}
) {
    this.map {
        RequestData.success(it.filterData())
    }.onStart {
        emit(RequestData.start())
    }.catch {
        // Placed after map, this also catches exceptions thrown by filterData, so collection ends
        // with an error state instead of rethrowing.
        emit(RequestData.error(convert2Error(CrowdedResponse.toThrowable<T>(it))))
    }.flowOn(context).collect {
        it.dispatchRequest(callbackFun)
    }
}

/**
 * 借助LiveData在UI线程更新
 */
@Deprecated("use request2ObserveBaseResponse")
fun <T> Flow<BaseResponse<T>>.requestObserveBaseResponse(
    owner: LifecycleOwner,
    context: CoroutineContext = Dispatchers.IO,
    callbackFun: (RequestCallback<T>) -> Unit
) {
    // The block keeps running for 5000 ms after the owner stops observing before it is cancelled.
    val liveData = liveData<RequestData<T>>(context, 5000L) {
        this@requestObserveBaseResponse.filterResult()
            .onStart {
                emit(RequestData.start())
            }.catch {
                emit(RequestData.error(convert2Error(CrowdedResponse.toThrowable<T>(it))))
            }.flowOn(context).collect {
                // The item is wrapped here because filterResult has already unwrapped the data.
                emit(RequestData.success(it))
            }
    }
    // Callbacks run on the main thread and only while the owner is at least STARTED.
    liveData.observe(owner) { requestData ->
        requestData.dispatchRequest(callbackFun)
    }
}
