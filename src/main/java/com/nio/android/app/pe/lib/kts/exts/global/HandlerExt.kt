package com.nio.android.app.pe.lib.kts.exts.global

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private val mainHandler = Handler(Looper.getMainLooper())

/**
 * 延迟执行
 * @param time 延迟时间, 单位毫秒
 * @param run 延迟执行的任务
 */
fun Handler.postDelayed(time: Long, run: Runnable) {
    this.postDelayed(run, time)
}

/**
 * 延迟执行, 生命周期监听器用于管理延迟任务的生命周期, 当生命周期销毁时自动取消延迟任务
 * @param lifecycle 生命周期监听器
 * @param time 延迟时间, 单位毫秒
 * @param run 延迟执行的任务
 */
fun Handler.postDelayedWithLifecycle(lifecycle: Lifecycle, time: Long, run: Runnable) {
    this.postDelayed(run, time)
    // If the lifecycle is already destroyed, the task is removed straight after posting and never
    // runs, and no observer is added.
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        this.removeCallbacks(run)
    } else {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event === Lifecycle.Event.ON_DESTROY) {
                    this@postDelayedWithLifecycle.removeCallbacks(run)
                    // The observer removes itself so the lifecycle stops holding the runnable. If
                    // the task has already run, the observer stays until destroy.
                    lifecycle.removeObserver(this)
                }
            }
        })
    }
}

/**
 * 在主线程中执行
 * @param run 执行的任务
 */
fun postMain(run: Runnable) {
    // Removing first means posting the same Runnable instance again keeps only the latest post. A
    // new lambda each call is a new instance, so nothing is removed.
    removeMainCallbacks(run)
    mainHandler.post(run)
}

/**
 * 延迟在主线程中执行
 * @param time 延迟时间, 单位毫秒
 * @param run 执行的任务
 */
fun postMainDelayed(time: Long, run: Runnable) {
    removeMainCallbacks(run)
    mainHandler.postDelayed(run, time)
}

/**
 * 延迟执行, 生命周期监听器用于管理延迟任务的生命周期, 当生命周期销毁时自动取消延迟任务
 * @param lifecycle 生命周期监听器
 * @param time 延迟时间, 单位毫秒
 * @param run 延迟执行的任务
 */
fun postMainDelayedWithLifecycle(lifecycle: Lifecycle, time: Long, run: Runnable) {
    removeMainCallbacks(run)
    mainHandler.postDelayedWithLifecycle(lifecycle, time, run)
}

/**
 * 在主线程空闲时执行
 * @param delay 延迟时间, 单位毫秒
 * @param run 空闲时执行的任务
 */
fun postMainOnIdle(delay: Long = 0, run: () -> Unit) {
    val runnable = Runnable {
        // The idle handler goes on the queue of the thread running this runnable, which is always
        // the main thread here. Returning false makes it run once.
        Looper.myQueue().addIdleHandler {
            run.invoke()
            false
        }
    }
    if (delay <= 0) {
        runOnMain(runnable)
    } else {
        postMainDelayed(delay, runnable)
    }
}

/**
 * 移除之前的同 runnable, 并立即在主线程中执行
 * @param run 执行的任务
 */
fun runOnMain(run: Runnable) {
    removeMainCallbacks(run)
    if (Looper.myLooper() == Looper.getMainLooper()) {
        run.run()
    } else {
        mainHandler.post(run)
    }
}

/**
 * 在主线程中执行一个函数
 * @param call 执行的函数
 */
fun callOnMain(call: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        call.invoke()
    } else {
        // A fresh lambda is posted each time, so earlier pending calls are never cancelled.
        postMain { call.invoke() }
    }
}

/**
 * 当 Lifecycle 处于 [Lifecycle.State.CREATED] 状态, 尝试执行
 * @param owner 生命周期持有者
 * @param call 执行的函数
 */
fun postMainWhenCreated(owner: LifecycleOwner, call: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            call.invoke()
        }
    } else {
        postMain {
            // On a background thread the state is checked only when the posted task runs on main.
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                call.invoke()
            }
        }
    }
}

/**
 * 移除之前的同 runnable
 * @param runnable 执行的任务
 */
fun removeMainCallbacks(runnable: Runnable) {
    mainHandler.removeCallbacks(runnable)
}
