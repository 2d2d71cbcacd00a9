/*
 * Wraps suspend calls that return PEResponse so that thrown exceptions come back as failed
 * PEResponse objects, with an optional toast and error-code dispatch. request is the core;
 * requestApi, safeRequest and requestData only forward to it. requestLiveData runs request inside
 * a flow on Dispatchers.IO and sets status from success. toLiveData then puts a LOADING item first
 * and turns the flow into LiveData. observeResponse maps each status to a LiveDataListener
 * callback.
 */
package com.nio.pe.lib.net

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.Gson
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.utils.PENetToast
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import org.json.JSONObject
import retrofit2.HttpException

fun Any?.logObject(){
    logJson(this)
}

/***
 * 用1条log 打印所有的数据
 * */
private fun logJson(bean: Any?) {
    // Logs only when the SDK debug flag is set, and Gson turns the whole object into a single log
    // line.
    if(PENetSDK.getInstance().isDebug) {
        PENetSDK.logError(Gson().toJson(bean))
    }
}

//处理错误
private fun handleResultCode(result_code: String?) {
    // Stops at the first PENetError whose value equals result_code, so each response causes at
    // most one onError call; a null or unknown code causes none.
    PENetError.getErrors().forEach {
        if (it.value == result_code) {
            PENetSDK.ipeNetSDK.onError(it)
            return
        }
    }
}

suspend fun <T> request(
    showToast: Boolean = true,
    call: suspend () -> PEResponse<T>
): PEResponse<T> {
    return try {
        val response = call()
        // A failed server response is still returned as it is; the toast text falls back to
        // getChannel() when message is null.
        if (!response.success) {
            if(showToast) {
                PENetToast.show(response.message ?: PENetSDK.ipeNetSDK.getChannel())
            }
            handleResultCode(response.result_code)
        }
        response
    } catch (e: Exception) {
        PENetSDK.logError(e.message)
        // Only an HttpException body is read for a "message" field. For example, a body of
        // {"message":"x"} gives "x", while a body that is not JSON, a missing field or an empty
        // string all fall back to getChannel().
        val message = try {
            if (e is HttpException) {
                val json = e.response()?.errorBody()?.source()?.readUtf8()
                json?.run {
                    JSONObject(json).get("message")?.toString() ?: ""
                }
            }else null
        }catch (e: Throwable){
            null
        }?.takeIf { it.isNotEmpty() } ?: PENetSDK.ipeNetSDK.getChannel() //使用自定的错误信息。有server 返回的优先server返回的
        PEResponse<T>().apply {
            setSuccess(false)
            this.message = message
            // A cancellation is marked with isCancel and shows no toast, so a cancelled request
            // does not look like an error to the user.
            isCancel = e is CancellationException
            if(showToast && e !is CancellationException) {
                PENetToast.show(this.message)
            }
            logJson(this)
        }
    }
}

suspend fun <T> requestApi(showToast: Boolean = true, call: suspend () -> PEResponse<T>): PEResponse<T> =
    request(showToast, call)

suspend fun <T> safeRequest(showToast: Boolean = true, call: suspend () -> PEResponse<T>): PEResponse<T> =
    request(showToast, call)

@Suppress("UNCHECKED_CAST")
suspend fun <T> requestData(showToast: Boolean = true, call: suspend () -> PEResponse<out T>): PEResponse<T> =
    request(showToast) { call() as PEResponse<T> }

fun <T> requestResponseLiveData(showToast: Boolean = true, call: suspend () -> PEResponse<T>): LiveData<PEResponse<T>> =
    requestLiveData(showToast, call)

//对request 处理一次返回liveData
inline fun <T> requestLiveData(
    showToast: Boolean = true,
    noinline call: suspend () -> PEResponse<T>
): LiveData<PEResponse<T>> {
    return flow {
        val response = request(showToast, call)
        // The status tag is what distinctUntilChanged and observeResponse act on.
        response.status = if (response.success) {
            UIStatus.SUCCESS
        } else {
            UIStatus.FAIL
        }
        emit(response)
    }.flowOn(Dispatchers.IO)
        .distinctUntilChanged { old, new ->
            old.status == new.status
        }
        .catch {
            // Any exception from upstream becomes a FAIL item carrying the channel message.
            PEResponse<T>().apply {
                message = PENetSDK.ipeNetSDK.getChannel()
                status = UIStatus.FAIL
                logObject()
            }.let {
                emit(it)
            }
        }
        .onStart {
            PEResponse<T>().apply {

            }.let {
                emit(it)
            }
        }
        .toLiveData()
}

fun <T> LiveData<PEResponse<T>>.observeResponse(
    owner:LifecycleOwner,
    listener:LiveDataListener<PEResponse<T>>
){
    // LOADING and SUCCESS have their own callbacks, and every other status, including FAIL, goes
    // to fail.
    observe(owner) {
        // 对listener 滴 回调
        when (it.status) {
            UIStatus.LOADING -> listener.loading()
            UIStatus.SUCCESS -> listener.success(it)
            else -> listener.fail(it)
        }
    }
}

/**
 * androidx.lifecycle.asLiveData(context, timeoutInMs) 提供的 context 默认是EmptyCoroutineContext,
 * 这里根据调用方传入的 scope ，默认GlobalScope，应该使用 scope.coroutineContext
 */
fun <T> Flow<PEResponse<T>>.toLiveData(scope: CoroutineScope = GlobalScope): LiveData<PEResponse<T>> {
    // This LOADING item goes out before any upstream item, so observers see loading before the
    // result arrives.
    return onStart {
        val response = PEResponse<T>()
        response.status = UIStatus.LOADING
        emit(response)
    }.flowOn(Dispatchers.IO)
        .distinctUntilChanged { old, new ->
            old.status == new.status
        }
        .catch {
            // Unlike the catch in requestLiveData, this FAIL item has no message set.
            val response = PEResponse<T>()
            response.status = UIStatus.FAIL
            emit(response)
            it.printStackTrace()
        }
        .asLiveData(scope.coroutineContext)
}
