/*
 * Extension helpers that turn network response flows into status-tagged results for the UI.
 * toDetailResponse sets a RequestStatus on each response and turns upstream exceptions into
 * responses. toLiveData adds a leading loading response, drops repeats of the same status and
 * exposes the result as LiveData. observePage sends each value to the callbacks set on a
 * LiveDataPage. Auth-failure side effects go through the shared AuthFailedHelper.INSTANCE handler
 * and are posted to the main thread.
 */
package com.nio.lego.lib.core.network

import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.nio.lego.lib.core.utils.ThreadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlin.coroutines.CoroutineContext

/**
 * Emits the one element; flowOn makes the emitting block run on the IO dispatcher.
 */
fun <T> elementToFlow(element: T): Flow<T> {
    return flow { emit(element) }.flowOn(Dispatchers.IO)
}

/**
 * True only when errData has a "sub_code" entry equal to one of the listed values; a null errData
 * or a missing key gives false.
 */
fun <T> BaseResponse<T>.isLoginRequired(): Boolean {
    val errorDataKey = "sub_code"
    return errData != null
            && errData!!.containsKey(errorDataKey)
            && errData!![errorDataKey] in listOf(
        "access_expired",
        "all_expired",
        "appid_need_login",
        "deviceid_need_login",
        "wrong_token_type",
        "wrong_token_env"
    )
}
/**
 * The safe call turns a null errData into false before the !! is reached.
 */
fun <T> BaseResponse<T>.isAccessInvalid() =
    errData?.containsKey("sub_code") == true
            && errData!!["sub_code"] == "access_invalid"


/**
 * 对外暴露页面关注事件的LiveData
 */
fun <T> LiveData<BaseResponse<T>>.observePage(
    owner: LifecycleOwner,
    lambda: LiveDataPage<T>.() -> Unit
) {
    // A fresh LiveDataPage is built and filled by lambda on every emission, so callbacks set in an
    // earlier emission are not kept.
    observe(owner) {
        val pageData = LiveDataPage<T>()
        lambda(pageData)
        when (it.status) {
            RequestStatus.LOADING -> pageData.loading?.invoke(it)
            RequestStatus.SUCCESS -> pageData.success?.invoke(it)
            // With no authFail callback, AUTH_FAIL falls back to fail; EXCEPTION_FAIL likewise
            // falls back from error. All other statuses, such as SERVER_FAIL, go straight to fail.
            RequestStatus.AUTH_FAIL -> {
                if (pageData.authFail != null) {
                    pageData.authFail?.invoke(it)
                } else {
                    pageData.fail?.invoke(it)
                }
            }
            RequestStatus.EXCEPTION_FAIL -> {
                if (pageData.error != null) {
                    pageData.error?.invoke(it)
                } else {
                    pageData.fail?.invoke(it)
                }
            }
            else -> {
                pageData.fail?.invoke(it)
            }
        }
    }
}

/**
 * 对外暴露页面关注事件的LiveData
 */
fun <T> Flow<BaseResponse<T>>.toLiveData(
    scope: CoroutineScope = GlobalScope
): LiveData<BaseResponse<T>> = this.toDetailResponse()
    .onStart {
        // Only status is compared, so after one SUCCESS, a second SUCCESS carrying different data
        // is dropped.
        emit(BaseResponse.loading())
    }.distinctUntilChanged { old, new ->
        old.status == new.status
    }
    .asLiveData(scope.coroutineContext)

/**
 * 初始化请求详细结果
 */
@Keep
fun <T> Flow<BaseResponse<T>>.toDetailResponse(
    context: CoroutineContext = Dispatchers.IO
): Flow<BaseResponse<T>> = this.map { response ->
    response.apply {
        // A response that already has a status keeps it unchanged.
        if (status == null) {
            if (success()) {
                status = RequestStatus.SUCCESS
            } else {
                var invokeCustomAuthFailed = false
                // When the custom handler consumes the failure, the default handling below is
                // skipped and status stays null.
                AuthFailedHelper.INSTANCE?.handler?.run {
                    if (this.consumeAuthFailure(response)) {
                        invokeCustomAuthFailed = true
                    }
                }

                if (!invokeCustomAuthFailed) { //无自定义的失败处理， 使用默认处理
                    if (authFail()) {
                        status = RequestStatus.AUTH_FAIL
                        // isAccessInvalid is checked first; if neither check matches, status is
                        // AUTH_FAIL and no callback is posted.
                        when {
                            this.isAccessInvalid() -> {
                                ThreadUtils.getInstance().postToMain {
                                    AuthFailedHelper.INSTANCE?.handler?.onAuthFailed()
                                }
                            }
                            this.isLoginRequired() -> {
                                ThreadUtils.getInstance().postToMain {
                                    AuthFailedHelper.INSTANCE?.handler?.onAuthRecovered()
                                }
                            }
                        }
                    } else {
                        // Reached when the response is neither a success nor an auth failure.
                        status = RequestStatus.SERVER_FAIL
                    }
                }
            }
        }
    }
}.catch { e ->
    // Turn an exception thrown upstream into a response object
    emit(CrowdedResponse.toResponse(e))
}.flowOn(context)

/**
 * Runs the upstream on the IO dispatcher, where network calls belong.
 */
fun <T> Flow<T>.toDefaultFlow(): Flow<T> = flowOn(Dispatchers.IO)

/**
 * Same as toDefaultFlow: it only moves the upstream to the IO dispatcher.
 */
fun <T> Flow<T>.withDefaultScope(): Flow<T> = toDefaultFlow()
