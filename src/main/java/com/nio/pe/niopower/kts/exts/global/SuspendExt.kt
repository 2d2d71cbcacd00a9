/*
 * Wraps coroutine work so it runs on the IO or main dispatcher, and turns coroutine timeouts into
 * plain exceptions. The async and launch helpers always use Dispatchers.IO, merged with any extra
 * context the caller passes. withContextIO only switches dispatcher when it is called on the main
 * looper. withTimeoutThrow shows a debug toast before rethrowing a timeout.
 */
package com.nio.pe.niopower.kts.exts.global

import android.os.Looper
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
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
import java.util.concurrent.TimeoutException
import kotlin.coroutines.CoroutineContext

inline fun <T> CoroutineScope.asyncWithIo(context: CoroutineContext? = null, start: CoroutineStart = CoroutineStart.DEFAULT, @WorkerThread crossinline block: suspend CoroutineScope.() -> T): Deferred<T> {
    // The caller's context is added after IO, so a dispatcher inside it replaces IO, while other
    // elements such as a name or job are merged in.
    val ctx = context?.let { Dispatchers.IO + it } ?: Dispatchers.IO
    return async(ctx, start) { block() }
}

inline fun CoroutineScope.launchWithIo(context: CoroutineContext? = null, start: CoroutineStart = CoroutineStart.DEFAULT, @WorkerThread crossinline block: suspend CoroutineScope.() -> Unit): Job {
    val ctx = context?.let { Dispatchers.IO + it } ?: Dispatchers.IO
    return launch(ctx, start) { block() }
}


/**
 * 用于IO操作，在主线程调用时调度至[Dispatchers.IO]
 */
suspend inline fun <T> withContextIO(@WorkerThread crossinline block: suspend () -> T): T =
    if (Looper.myLooper() != Looper.getMainLooper()) block() else withContext(Dispatchers.IO){
        block()
    }

/**
 * Main.immediate skips the redispatch when the caller is already on the main thread.
 */
suspend inline fun <T> withContextMain(@MainThread crossinline block: suspend () -> T): T = withContext(Dispatchers.Main.immediate){
        block()
    }

suspend inline fun <T> withTimeoutThrow(timeMillis: Long, noinline block: suspend CoroutineScope.() -> T): T =
    try {
        withTimeout(timeMillis,block)
    } catch (e: TimeoutCancellationException) {
        "".debugToast("协程等待超时，请检查")
        // TimeoutCancellationException is a CancellationException, so it would be treated as quiet
        // cancellation. Rethrowing it as TimeoutException makes the failure reach callers as an
        // error.
        throw TimeoutException("协程超时主动抛出：${e.message}")
    }
