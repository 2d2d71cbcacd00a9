/*
 * Provides coroutine helpers that pick a dispatcher and run a block there. asyncWithIo and
 * launchWithIo start a coroutine on Dispatchers.IO merged with any caller context. withContextIO
 * and withContextMain move a suspend block to a worker or the main thread and return its value.
 * withTimeoutThrow turns a coroutine timeout into a TimeoutException, after feedback shown only in
 * debug builds.
 */
package com.nio.android.app.pe.lib.kts.exts.global

import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.toast.ToastImpl
import java.util.concurrent.TimeoutException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * 创建运行在 IO 上下文中的协程
 *
 * @param  context      自定义 Context
 * @param  start        是否懒加载 默认 [CoroutineStart.DEFAULT] 不为懒加载
 * @param  block        运行任务
 *
 */
inline fun <T> CoroutineScope.asyncWithIo(
    context: CoroutineContext? = null,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    @WorkerThread crossinline block: suspend CoroutineScope.() -> T
): Deferred<T> {
    // A given context is added after Dispatchers.IO, so a dispatcher inside it overrides IO while
    // its other elements join in; with CoroutineStart.LAZY the block waits for await or start.
    return async(context = context?.let { Dispatchers.IO + it } ?: Dispatchers.IO, start = start) {
        block()
    }
}

/**
 * 创建运行在 IO 上下文中的协程
 *
 * @param  context      自定义 Context
 * @param  start        是否懒加载 默认 [CoroutineStart.DEFAULT] 不为懒加载
 * @param  block        运行任务
 *
 */
inline fun CoroutineScope.launchWithIo(
    context: CoroutineContext? = null,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    @WorkerThread crossinline block: suspend CoroutineScope.() -> Unit
): Job {
    // Same context merging as asyncWithIo; failures go to the scope rather than to an await.
    return launch(context = context?.let { Dispatchers.IO + it } ?: Dispatchers.IO, start = start) {
        block()
    }
}


/**
 * 把参数块转到IO线程中执行
 * 如果已在子线程中就用当前线程
 */
suspend inline fun <T> withContextIO(
    @WorkerThread crossinline function: suspend () -> T
): T {
    // Any thread other than the main looper's, such as an IO or Default worker, runs the block in
    // place without dispatching.
    return if (Looper.myLooper() != Looper.getMainLooper()) {
        function()
    } else {
        withContext(Dispatchers.IO) {
            function()
        }
    }
}

/**
 * 把参数块转到Main线程中执行
 * 如果已在主线程中就用当前线程
 */
suspend inline fun <T> withContextMain(
    @MainThread crossinline function: suspend () -> T
): T {
    // Main.immediate runs the block at once when already on the main thread and dispatches only
    // otherwise.
    return withContext(Dispatchers.Main.immediate) {
        function()
    }
}

/**
 * 设置协程超时时间
 *
 * @param  timeMills             超时时间
 */
@Throws(TimeoutException::class)
suspend inline fun <T> withTimeoutThrow(
    timeMills: Long,
    noinline function: suspend CoroutineScope.() -> T,
): T? {
    return try {
        // withTimeout cancels the block after timeMills milliseconds and raises
        // TimeoutCancellationException.
        withTimeout(timeMills, block = function)
    } catch (timeoutCancellationException: TimeoutCancellationException) {
        // The toast and log appear only in debug builds; every build reaches the rethrow below.
        if (AppContext.isDebug() && true) {
            val tag = ""
            val message = "协程等待超时，请检查"
            // 仅在 tag 不为空时拼接前缀
            val errorMsg = message.let { error ->
                if (tag.isEmpty()) {
                    error
                } else {
                    "$tag:$error"
                }
            }
            (SpannableString(errorMsg).apply {
                setSpan(
                    ForegroundColorSpan(0xFFFF9900.toInt()),
                    0,
                    errorMsg.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }).showToast()
            message.logError("td:$tag")
        }
        // TimeoutException is not a CancellationException, so callers see an ordinary failure
        // rather than silent cancellation.
        throw TimeoutException("协程超时主动抛出：${timeoutCancellationException.message}")
    }
}
