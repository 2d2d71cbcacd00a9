/*
 * Runs network calls in coroutines and reports their progress as NetStateData to a main-thread
 * state callback. netLaunchWithNetworkCheck emits LOADING, optionally checks connectivity, runs
 * the block and then emits SUCCESS. Any thrown error goes to its exception handler, which converts
 * it with convertToNetException and emits EMPTY for netCode -998 or FAIL otherwise. The check
 * functions throw BaseNetException to feed that path, and the default loading functions turn
 * failed states into toasts and logout signals.
 */
package com.nio.pe.niopower.kts.vm

import android.os.Looper
import androidx.annotation.MainThread
import com.google.gson.JsonSyntaxException
import com.nio.lego.lib.core.AppContext
import com.nio.pe.niopower.kts.bean.BaseResp
import com.nio.pe.niopower.kts.bean.BaseTypeResp
import com.nio.pe.niopower.kts.exts.global.DebugThrowException
import com.nio.pe.niopower.kts.exts.global.debugToast
import com.nio.pe.niopower.kts.exts.global.isNetworkAvailable
import com.nio.pe.niopower.kts.exts.global.logError
import com.nio.pe.niopower.kts.exts.global.logInfoTagged
import com.nio.pe.niopower.kts.exts.global.postMain
import com.nio.pe.niopower.kts.exts.obs.postValue
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import retrofit2.HttpException

private const val logTag = "NetDataLog"

/**
 * 异常转换
 * */
fun Throwable.toNetException(): BaseNetException {
    return convertToNetException(this)
}

/**
 * 检查状态码
 * */
suspend fun checkBaseResp(resp: BaseResp) {
    if (!resp.isSuccessCode()) {
        // A failed server code becomes an exception so that the launcher's handler reports FAIL,
        // keeping the server resultCode and message as they are.
        throw BaseNetException(resp.resultCode, msg = resp.message)
    }
}

/**
 * 判空
 * */
suspend fun <T> BaseTypeResp<T>.checkBaseTypeResp(
    /** 额外的判空条件，返回 true 时按无数据处理 */
    function: (T) -> Boolean = { false }
): T {
    if (!isSuccessCode()) {
        throw BaseNetException(resultCode, msg = message)
    }
    val data = getRealData()
    // Example: with function = { it.isEmpty() }, a successful response carrying an empty
    // collection is treated like null data and reported as EMPTY.
    if (data == null || function(data)) {
        // netCode -998 is the marker that the launcher's handler maps to NetState.EMPTY instead of
        // FAIL.
        throw BaseNetException("", msg = "无数据", netCode = -998)
    }
    return data
}

/**
 * 列表判空
 */
suspend fun <T> checkListResp(resp: BaseTypeResp<List<T>>): List<T> {
    if (!resp.isSuccessCode()) {
        throw BaseNetException(resp.resultCode, msg = resp.message)
    }
    val data = resp.getRealData()
    // Both a null list and an empty list count as no data.
    if (data.isNullOrEmpty()) {
        throw BaseNetException("", msg = "无数据", netCode = -998)
    }
    return data
}

fun createDefLoadingFun(): (NetStateData) -> Unit {
    return {
        //自动弹出错误提示
        if (NetInterceptType.INTERCEPT_TOAST.ordinal > 0) {
            it.exception?.let { e -> e.msg.debugToast("${it.tag}，${e.code}，${e.netCode}") }
        }
        //403 时通知退出登录
        if (NetInterceptType.ALL != null) {
            if (it.exception?.code == "403" || it.exception?.netCode == 403) {
                loginOutBus.postValue(Unit)
            }
        }
    }
}

fun createDefLoadingFunWithIntercept(
    intercept: (NetStateData) -> NetInterceptType?
): (NetStateData) -> Unit {
    return {
        // The interceptor picks which default reactions to suppress; a null result suppresses
        // neither.
        val interceptType = intercept(it)
        //自动弹出错误提示
        if ((interceptType?.ordinal ?: 0) < NetInterceptType.INTERCEPT_TOAST.ordinal) {
            it.exception?.let { e -> e.msg.debugToast("${it.tag}，${e.code}，${e.netCode}") }
        }
        //403 时通知退出登录
        if (interceptType != NetInterceptType.ALL) {
            if (it.exception?.code == "403" || it.exception?.netCode == 403) {
                loginOutBus.postValue(Unit)
            }
        }
    }
}

/**
 * 默认检查网络的 netLaunch，对网络问题直接抛异常 ConnectException
 * */
fun CoroutineScope.netLaunch(
    tag: String,
    @MainThread
    state: (NetStateData) -> Unit,
    @MainThread
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Connectivity is always checked here, so an offline device yields FAIL through the
    // ConnectException mapping with netCode -999.
    return netLaunchWithNetworkCheck(tag = tag, checkNetwork = true, state, block)
}

/**
 *  全局统一的 netState 启动器：先回调 LOADING，可选检查网络，执行完成回调 SUCCESS，
 *  异常时在主线程回调 EMPTY 或 FAIL
 * */
fun CoroutineScope.netLaunchWithNetworkCheck(
    tag: String,
    checkNetwork: Boolean,
    @MainThread state: (NetStateData) -> Unit,
    @MainThread block: suspend CoroutineScope.() -> Unit
): Job {
    // Dispatchers.Main runs the LOADING and SUCCESS callbacks in the block below on the main
    // thread, and CoroutineName(tag) lets the handler read the tag back for its log.
    return this.launch(Dispatchers.Main + object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            val ctxName = context[CoroutineName.Key]?.name
            if (AppContext.isDebug()) {
                // Empty data is an expected outcome, so in debug builds it is logged as info
                // without a stack trace.
                if (throwable is BaseNetException && throwable.netCode == -998) {
                    "ctxName:${ctxName}，空数据".logInfoTagged(logTag)
                } else {
                    throwable.printStackTrace()
                    "ctxName:${ctxName}，异常：${throwable}".logError(logTag)
                }
            }
            //判断是否是主线程，如果是则直接执行，不是则切到主线程
            if (Looper.myLooper() == Looper.getMainLooper()) {
                try {
                    //转换异常，判断是否是空数据
                    val exception = throwable.toNetException()
                    if (exception.netCode == -998) {
                        state(NetStateData(NetState.EMPTY, tag, null))
                    } else {
                        state(NetStateData(NetState.FAIL, tag, exception))
                    }
                } catch (e: Throwable) {
                    // Errors thrown by the state callback are rethrown as DebugThrowException in
                    // debug builds and swallowed in release builds.
                    if (AppContext.isDebug()) {
                        throw(DebugThrowException("接口回调多次崩溃", e))
                    }
                }
            } else {
                // 切到主线程执行
                postMain {
                    try {
                        //转换异常，判断是否是空数据
                        val exception = throwable.toNetException()
                        if (exception.netCode == -998) {
                            state(NetStateData(NetState.EMPTY, tag, null))
                        } else {
                            state(NetStateData(NetState.FAIL, tag, exception))
                        }
                    } catch (e: Throwable) {
                        if (AppContext.isDebug()) {
                            throw(DebugThrowException("接口回调多次崩溃", e))
                        }
                    }
                }
            }
        }
    } + CoroutineName(tag)) {
        // LOADING is sent before the network check, so an offline call still shows LOADING and
        // then FAIL.
        state(NetStateData(NetState.LOADING, tag, null))
        if (checkNetwork && !isNetworkAvailable()) {
            throw(ConnectException("网络链接不可用"))
        }
        // If block throws, SUCCESS below is skipped and the handler reports EMPTY or FAIL; a
        // cancellation never reaches a CoroutineExceptionHandler, so neither state is sent.
        block()
        state(NetStateData(NetState.SUCCESS, tag, null))
    }
}

private fun convertToNetException(e: Throwable): BaseNetException {
    // Already converted exceptions pass through unchanged, which keeps the -998 marker and the
    // server codes set by the check functions.
    if (e is BaseNetException) {
        return e
    }
    var netCode: Int
    val errorMsg = when (e) {
        is JSONException, is JsonSyntaxException -> {
            netCode = -999
            "数据解析异常"
        }
        is HttpException -> {
            netCode = e.code()
            "Http 异常 code:${e.code()} msg:${e.message()}"
        }
        is UnknownHostException -> {
            netCode = -999
            "目标网址不存在"
        }
        is SSLException -> {
            netCode = -999
            "无法连接到目标网址"
        }
        is ConnectException -> {
            netCode = -999
            "网络链接异常"
        }
        is SocketTimeoutException, is TimeoutException -> {
            netCode = -999
            "连接超时"
        }
        is SocketException -> {
            netCode = -999
            "请求失败：${e.message}"
        }
        else -> {
            netCode = -999
            "未知异常：${e.message}"
        }
    }
    // The code string is empty for every converted exception, and the original throwable is passed
    // along as the last argument.
    return BaseNetException("", netCode, errorMsg, e)
}
