/*
 * Wraps coroutine network work so that each request reports its progress as NetStateData, keyed by
 * a tag, to a state callback that runs on the main thread. The checkSuccessResp extensions check a
 * response and throw BaseNetException, using netCode -998 when the data is missing or empty.
 * netLaunch emits LOADING, runs the block, then emits SUCCESS. A custom exception handler sends
 * any thrown exception through convertToNetException and reports EMPTY for -998 and FAIL for
 * anything else. The createDefLoadingFun factories build ready-made callbacks that show a toast
 * for each failure and post to LoginOutBusKt's bus on a 403.
 */
package com.nio.android.app.pe.lib.kts.vm

import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.MainThread
import com.google.gson.JsonSyntaxException
import com.nio.android.app.pe.lib.kts.bean.BaseResp
import com.nio.android.app.pe.lib.kts.bean.BaseTypeResp
import com.nio.android.app.pe.lib.kts.exts.global.DebugThrowException
import com.nio.android.app.pe.lib.kts.exts.global.isNetworkAvailable
import com.nio.android.app.pe.lib.kts.exts.global.logError
import com.nio.android.app.pe.lib.kts.exts.global.logInfoWithTag
import com.nio.android.app.pe.lib.kts.exts.global.callOnMain
import com.nio.android.app.pe.lib.kts.exts.global.showToast
import com.nio.android.app.pe.lib.kts.exts.obs.setValueOnMain
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.toast.ToastImpl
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

/**
 * 网络扩展函数
 */
private const val logTag = "NetDataLog"

/**
 * 基础网络请求结果校验
 */
@Throws(BaseNetException::class)
@JvmName("checkBaseResp")
suspend inline fun BaseResp.checkSuccessResp() {
    // The server's resultCode becomes the exception's code and its message becomes msg, which the
    // default callbacks later show in a toast.
    if (!isSuccessCode()) {
        throw BaseNetException(resultCode, msg = message)
    }
}

/**
 * 带数据类型请求结果校验
 */
@Throws(BaseNetException::class)
@JvmName("checkBaseTypeResp")
suspend inline fun <T> BaseTypeResp<T>.checkSuccessResp(checkNull: (T & Any).() -> Boolean = { false }): T & Any {
    if (!isSuccessCode()) {
        throw BaseNetException(resultCode, msg = message)
    }
    val data = getRealData()
    // The checkNull lambda lets a caller treat non-null but unusable data as empty, for example {
    // isEmpty() } on a map. With the default false, only null data counts as empty. The -998
    // netCode makes netLaunch report EMPTY instead of FAIL.
    if (data == null || data.checkNull()) {
        throw BaseNetException("", -998, "无数据")
    }
    return data
}

/**
 * List类型结果校验
 */
@Throws(BaseNetException::class)
@JvmName("checkListResp")
suspend inline fun <T> BaseTypeResp<List<T>>.checkSuccessResp(): List<T> {
    if (!isSuccessCode()) {
        throw BaseNetException(resultCode, msg = message)
    }
    val list = getRealData()
    // An empty list is handled the same way as null, so a request that returns [] ends in the
    // EMPTY state rather than SUCCESS.
    if (list == null || list.isEmpty()) {
        throw BaseNetException("", -998, "无数据")
    }
    return list
}

/**
 * 默认的请求结果回调处理器
 */
fun createDefLoadingFun(): ((NetStateData) -> Unit) {
    // The returned lambda is meant to be passed as the state argument of netLaunch. It only acts
    // when exception is non-null, which in netLaunch happens only for FAIL, because LOADING,
    // SUCCESS and EMPTY all carry null.
    return { nsd: NetStateData ->

        val interceptToast: Boolean = (NetInterceptType.INTERCEPT_TOAST.ordinal <= 0)

        /**
         * toast 处理
         */
        if (!interceptToast) {
            nsd.exception?.let {
                // Debug builds add the tag, code and netCode so the failing request can be
                // identified. Release builds show only msg.
                if (AppContext.isDebug()) {
                    val excMsg: String = it.msg + "，" +
                            nsd.tag + "，" +
                            it.code + "，" +
                            it.netCode
                    val showMsg: String = when {
                        "".isNullOrBlank() -> excMsg
                        else -> ":$excMsg"
                    }
                    val spanMsg = SpannableString(showMsg)
                    // 橙色文字
                    spanMsg.setSpan(ForegroundColorSpan(-26368), 0, spanMsg.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    ToastImpl().showToast(spanMsg, 0)
                    excMsg.toString().logError("td:${""}")
                } else {
                    it.msg.showToast()
                }
            }
        }

        /**
         * code 403 弹窗处理
         */
        nsd.exception?.let {
            // A 403 is detected either from the server's string code or from an HTTP status, which
            // convertToNetException copies from HttpException into netCode.
            if (
                it.code == "403" ||
                it.netCode == 403
            ) {
                LoginOutBusKt.getBus().setValueOnMain(Unit)
            }
        }
    }
}

/**
 * 带拦截器的请求结果回调处理器
 */
fun createDefLoadingFun(
    intercept: (NetStateData) -> NetInterceptType? // 入参为请求报错信息，出参为拦截方案
): ((NetStateData) -> Unit) {
    return { nsd: NetStateData ->
        val inter: NetInterceptType? = intercept(nsd)
        // When the interceptor returns null, ordinal 0 is used, so the result depends on which
        // constant is declared first in NetInterceptType.
        val ordinal: Int = inter?.ordinal ?: 0
        // Every constant declared at or after INTERCEPT_TOAST suppresses the toast, but only ALL
        // also suppresses the 403 logout. For example, INTERCEPT_TOAST hides the toast yet still
        // posts to the bus on a 403.
        val interceptToast: Boolean = (ordinal >= NetInterceptType.INTERCEPT_TOAST.ordinal)
        val interceptCode403: Boolean = (inter == NetInterceptType.ALL)

        /**
         * toast 处理
         */
        if (!interceptToast) {
            nsd.exception?.let {
                if (AppContext.isDebug()) {
                    val excMsg: String = it.msg + "，" +
                            nsd.tag + "，" +
                            it.code + "，" +
                            it.netCode
                    val showMsg: String = when {
                        "".isNullOrBlank() -> excMsg
                        else -> ":$excMsg"
                    }
                    val spanMsg = SpannableString(showMsg)
                    // 橙色文字
                    spanMsg.setSpan(ForegroundColorSpan(-26368), 0, spanMsg.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    ToastImpl().showToast(spanMsg, 0)
                    excMsg.toString().logError("td:${""}")
                } else {
                    it.msg.showToast()
                }
            }
        }

        /**
         * code 403 弹窗处理
         */
        if (!interceptCode403) {
            nsd.exception?.let {
                if (
                    it.code == "403" ||
                    it.netCode == 403
                ) {
                    LoginOutBusKt.getBus().setValueOnMain(Unit)
                }
            }
        }
    }
}

/**
 * 网络请求扩展函数
 *
 *
 * 在 viewModel 中调用，tag 随意，最好唯一（有利于区分 UI 块）
 *
 *
 * @param block 耗时任务
 * @param state 请求结果回调
 * @param tag 网络请求唯一tag(建议不要相同，以便请求UI可以区分)
 */
fun CoroutineScope.netLaunch(
    tag: String,
    @MainThread state: (NetStateData) -> Unit,
    @MainThread block: suspend CoroutineScope.() -> Unit,
): Job {
    // Defaults to checking network availability before the block runs.
    return netLaunch(tag, true, state, block)
}

/**
 * 网络请求扩展函数
 *
 *
 * @param tag 在 viewModel 中调用，tag 随意，最好唯一（有利于区分 UI 块）
 * @param block 耗时任务
 * @param checkNetwork 是否在发起请求之前检查网络
 * @param state 请求结果回调
 */
fun CoroutineScope.netLaunch(
    tag: String,
    checkNetwork: Boolean,
    @MainThread state: (NetStateData) -> Unit,
    @MainThread block: suspend CoroutineScope.() -> Unit,
): Job {
    // 未捕获异常处理函数 HandlerException
    val hexExHandler: CoroutineExceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        // Receives anything thrown from the launched coroutine, including the ConnectException
        // raised when there is no network.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val name: String? = context[CoroutineName]?.name
            if (AppContext.isDebug()) {
                // An empty result is expected, so it is logged at info level. Other exceptions get
                // a stack trace and an error log.
                if (exception is BaseNetException && exception.netCode == -998) {
                    "ctxName:$name，空数据".logInfoWithTag(logTag)
                } else {
                    exception.printStackTrace()
                    "ctxName:$name，异常：${exception}".logError(logTag)
                }
            }
            // The state callback must run on the main thread. It is called directly when already
            // there, and posted through callOnMain otherwise. Both branches must be kept
            // identical.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                try {
                    // For example, an HttpException with status 500 becomes netCode 500 and
                    // reports FAIL, while a missing-data exception keeps -998 and reports EMPTY.
                    val ne = convertToNetException(exception)
                    if (ne.netCode == -998) {
                        state(NetStateData(NetState.EMPTY, tag, null))
                    } else {
                        state(NetStateData(NetState.FAIL, tag, ne))
                    }
                } catch (e: Throwable) {
                    // If the callback itself throws, the error is swallowed in release builds but
                    // rethrown, wrapped, in debug builds so it is not missed.
                    if (AppContext.isDebug()) {
                        throw DebugThrowException("接口回调多次崩溃", e)
                    }
                }
            } else {
                callOnMain {//线程切换回主线程执行
                    try {
                        val ne = convertToNetException(exception)
                        if (ne.netCode == -998) {
                            state(NetStateData(NetState.EMPTY, tag, null))
                        } else {
                            state(NetStateData(NetState.FAIL, tag, ne))
                        }
                    } catch (e: Throwable) {
                        if (AppContext.isDebug()) {
                            throw DebugThrowException("接口回调多次崩溃", e)
                        }
                    }
                }
            }
        }
    }
    // Dispatchers.Main lets the state calls made inside the coroutine touch the UI directly.
    // CoroutineName(tag) supplies the name that the handler logs.
    return launch(Dispatchers.Main + hexExHandler + CoroutineName(tag)) {
        // LOADING is sent before the network check, so a FAIL caused by a missing network still
        // follows a LOADING.
        state(NetStateData(NetState.LOADING, tag, null))
        // convertToNetException maps this to netCode -999 with its connection-error message.
        if (checkNetwork && !isNetworkAvailable()) {
            throw ConnectException("网络链接不可用")
        }
        block()

        // Reached only if block returns normally. Any exception skips SUCCESS and goes to
        // hexExHandler instead.
        state(NetStateData(NetState.SUCCESS, tag, null))
    }
}

/**
 * 解析网络请求异常
 * @param e 异常
 * @return BaseNetException 基础网络请求异常
 */
private fun convertToNetException(e: Throwable): BaseNetException {
    // Exceptions that are already BaseNetException, including the -998 ones from checkSuccessResp,
    // pass through unchanged so their code and msg are kept.
    return if (e is BaseNetException) {
        e//保持不变
    } else {
        // Each when branch assigns netCode once. Only HttpException carries a real HTTP status;
        // every other case uses -999.
        val netCode: Int
        val msg: String
        msg = when (e) {
            is JSONException, is JsonSyntaxException -> {
                netCode = -999
                "数据解析异常"
            }

            is HttpException -> {
                netCode = e.code()
                "Http 异常 code:${e.code()} msg:${e.message()}"
            }

            is SocketTimeoutException, is TimeoutException -> {
                netCode = -999
                "网络连接超时"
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
                // ConnectException is a subclass of SocketException, so this branch must stay
                // above the SocketException branch or it would be caught there.
                netCode = -999
                "网络链接异常"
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
        //返回标准的 BaseNetException
        BaseNetException("", netCode, msg, e)
    }
}
