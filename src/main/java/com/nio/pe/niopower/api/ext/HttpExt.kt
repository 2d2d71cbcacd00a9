/*
 * Turns network calls into results the UI can use. request runs a suspend call and turns server
 * error codes and thrown exceptions into Result values, showing a toast if asked. The Flow
 * extensions give each BaseResponse a status (success, auth failure or server failure) when it has
 * none, turn thrown errors into BaseResponse.newException items, and run the upstream on the given
 * context. toLiveData adds a loading item first and keeps a new item only if its status differs
 * from the last one. show sends each observed item to the callback set for its status.
 */
package com.nio.pe.niopower.api.ext

import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.BaseResponseED
import com.nio.pe.niopower.coremodel.network.NioPowerException
import com.nio.pe.niopower.qos.TimeRecorder
import com.nio.pe.niopower.repository.Result
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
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

/**
 * 把单个值包装成在IO线程发出的Flow
 */
fun <T> asFlow(
   element: T
): Flow<T> = flow {
    // flowOn moves this emit to the IO dispatcher, while the collector still receives the value in
    // its own context.
    emit(element)
}.flowOn(Dispatchers.IO)


suspend fun <T> request(
       withToastInner: Boolean = true,
       call: suspend () -> BaseResponse<T>
   ): Result<T> {
    // Every path through the try returns, so the code after the catch runs only when something
    // inside the try threw, and this is then non-null.
    var exception: Exception? = null
    try {
        val response = call()
        // 服务端返回错误码
        if (response.isSuccess()) {
            return Result.SuccessNew(response.data)
        }
        val errorRet = Result.Error(
            NioPowerException(
                response
            )
        )
        // Uses the message from toUIError, or the fixed fallback text when that gives null.
        if (withToastInner) ToastUtil.showToastInMiddle(
            errorRet.toUIError()?.message ?: "请求出错"
        )
        return errorRet
    } catch (t: Exception) {
        exception = t
    }
    // Any thrown exception is wrapped as the cause of an IOException with an empty message.
    val errResult = Result.Error(IOException("", exception))
    // A cancelled coroutine still gets the Error result but shows no toast.
    if (withToastInner && exception !is CancellationException) {
        // 程序出现异常且不是协程cancel
        ToastUtil.showToastInMiddle(errResult.toUIError()?.message ?: "请求出错")
    }
    return errResult
}

/**
 * clean Livedata
 */
fun <T> LiveData<BaseResponse<T>>.show(owner: LifecycleOwner, lambda: LiveDataPage<T>.() -> Unit) {
    this.observe(owner) {
        // The config lambda runs again on a new LiveDataPage for every emitted item.
        val pageConfig = LiveDataPage<T>().apply(lambda)
        with(it) {
            when (status) {
                RequestStatus.LOADING -> { // loading
                    pageConfig.loading?.let { it(this) }
                }
                RequestStatus.SUCCESS -> { // success
                    pageConfig.success?.let { it(this) }
                }

                RequestStatus.SERVER_FAIL -> { // http 划分的错误
                    pageConfig.fail?.let { it(this) }
                }
                RequestStatus.EXCEPTION_FAIL -> { // 代码异常
                    // EXCEPTION_FAIL and AUTH_FAIL fall back to fail when their own callback is
                    // null; LOADING and SUCCESS have no fallback.
                    pageConfig.error?.let { it(this) } ?: pageConfig.fail?.let { it(this) }
                }
                RequestStatus.AUTH_FAIL -> { // 鉴权失败
                    pageConfig.authFail?.let { it(this) } ?: pageConfig.fail?.let { it(this) }
                }
                else -> {}
            }
        }
    }
}

/**
 * 更新{@link BaseResponse#status}
 */
@Keep
fun <T> Flow<BaseResponse<T>>.toDetailResponse(context: CoroutineContext = Dispatchers.IO) =
    this.map {
        // A status already set upstream is kept; only a null status is worked out here.
        if (it.status == null) {
            it.status = if (it.success()) RequestStatus.SUCCESS else if (it.authFail()) RequestStatus.AUTH_FAIL else RequestStatus.SERVER_FAIL
        }
        it
    }.catch { emit(BaseResponse.newException(it)) }.flowOn(context)

/**
 * 解密明文
 */
fun <T> Flow<BaseResponseED<T>>.toDetailResponseDecode(
    context: CoroutineContext = Dispatchers.IO,
    type: Type
) = this.map {
    if (it.status == null) {
        it.status = if (it.success()) RequestStatus.SUCCESS else if (it.authFail()) RequestStatus.AUTH_FAIL else RequestStatus.SERVER_FAIL
    }
    // The status is set on the encrypted response before decoding, and the decoded response is
    // emitted.
    it.decodeResponse(type)
}.catch { emit(BaseResponse.newException(it)) }.flowOn(context)

/**
 * 设置loading
 */
fun <T> Flow<BaseResponse<T>>.toLiveData(scope: CoroutineScope = GlobalScope) =
    this.toDetailResponse()
        .onStart { emit(BaseResponse.newLoading()) }
        .distinctUntilChanged { old, new -> old.status == new.status }
        .asLiveData(scope.coroutineContext)

fun <T> Flow<BaseResponseED<T>>.toDetailResponseDecode(
    context: CoroutineContext = Dispatchers.IO,
    clazz: Class<T>,
    isFirstRecall: Boolean = false
) = this.map {
    // Both branches give the same object it; only the status assignment differs.
    val ret = if (it.status == null) {
        it.status =
            if (it.success()) RequestStatus.SUCCESS.apply {
                if (isFirstRecall) {
                    // Runs only when isFirstRecall is true, the status was null and the response
                    // counts as a success.
                    TimeRecorder.Recall.markApiEnd()
                }
            } else if (it.authFail()) RequestStatus.AUTH_FAIL else RequestStatus.SERVER_FAIL
        it
    } else it
    ret.decodeResponse(clazz)
}.catch { emit(BaseResponse.newException(it)) }.flowOn(context)
