/*
 * Gives one entry point for running Runnables on three kinds of threads: the ThreadPoolUtils pool
 * for delayed and repeating work, LgThreadPoolExecutor.cpuExecutor for executeOnPool, and Handlers
 * for the main thread and named HandlerThreads. Handlers are created lazily on first post.
 * Background posts run on the default-named HandlerThread from getLooper. Named threads stay in a
 * map until quitHandlerThread stops and removes them.
 */
package com.nio.lego.lib.core.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.nio.lego.lib.core.executor.LgThreadPoolExecutor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * 线程池工具类，提倡使用
 */
class ThreadUtils {

    companion object {
        private const val DEFAULT_THREAD_NAME: String = "custom-handler-thread"

        /**
         * Shared instance for Java callers; other instances can still be constructed and keep
         * their own handlers and thread map.
         */
        @JvmField
        val instance = ThreadUtils()

        @JvmStatic
        fun getInstance(): ThreadUtils = instance

        fun sleep(milliSeconds: Long) {
            try {
                // When interrupted, sleep returns early and the interrupt status is restored.
                Thread.sleep(milliSeconds)
            } catch (e: InterruptedException) {
                e.printStackTrace()
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Keys are thread names; getLooper and quitHandlerThread are the only writers, and both hold
     * this instance's lock.
     */
    private val handlerThreads = ConcurrentHashMap<String, HandlerThread>()

    private var backgroundHandler: Handler? = null
    private var mainHandler: Handler? = null

    private fun getDefaultLooper(): Looper {
        return getLooper(null)
    }

    /**
     * The null check is repeated under the lock, so concurrent first posts create one Handler,
     * bound to the default HandlerThread.
     */
    @Synchronized
    private fun initBackgroundHandler() {
        if (backgroundHandler == null) backgroundHandler = Handler(
            getDefaultLooper()
        )

    }

    @Synchronized
    private fun initMainHandler() {
        if (mainHandler == null) mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * 移除主线程中待执行的某个任务
     * @param runnable 待移除的任务
     */
    fun removeMainCallbacks(runnable: Runnable) {
        // Before the first main-thread post the handler is null and nothing is removed.
        mainHandler?.removeCallbacks(runnable)
    }

    /**
     * 从线程池中删除某个任务
     * @param runnable 待删除的任务
     */
    fun removeTask(runnable: Runnable?): Boolean {
        // Removes only from the ThreadPoolUtils queue; work sent through executeOnPool or the
        // Handlers is not affected.
        return ThreadPoolUtils.getInstance().remove(runnable)
    }

    /**
     * 立即执行命令
     * @param runnable runnable任务
     */
    @Deprecated(
        message = "Use execute2 method instead",
        replaceWith = ReplaceWith("execute2(runnable: Runnable?)")
    )
    fun scheduleNow(runnable: Runnable?): ScheduledFuture<*> {
        return ThreadPoolUtils.getInstance().schedule(runnable, 0, TimeUnit.MILLISECONDS)
    }

    /**
     * 在给定的延迟时间后执行命令
     * @param runnable runnable任务
     * @param delay 毫秒
     */
    @Deprecated(
        message = "Use execute2 method instead",
        replaceWith = ReplaceWith("execute2(runnable: Runnable?)")
    )
    fun scheduleDelayed(runnable: Runnable?, delay: Long): ScheduledFuture<*> {
        return ThreadPoolUtils.getInstance().schedule(runnable, delay, TimeUnit.MILLISECONDS)
    }

    /**
     * 使用线程池执行任务
     * @param runnable runnable任务
     */
    fun executeOnPool(runnable: Runnable?) {
        // This executor is separate from ThreadPoolUtils, so removeTask does not reach tasks
        // submitted here.
        LgThreadPoolExecutor.cpuExecutor.execute(runnable)
    }

    /**
     * 周期性延迟执行某个任务
     * @param runnable runnable任务
     * @param initialDelay 毫秒，任务第一次进入的延迟
     * @param delay 毫秒，每个任务执行的周期时间，注意：不同于scheduleAtFixedRate
     */
    fun scheduleFixedDelay(
        runnable: Runnable?,
        initialDelay: Long,
        delay: Long
    ): ScheduledFuture<*> {
        // The delay counts from the end of one run to the start of the next, so a 300ms task with
        // delay 1000 starts about every 1300ms.
        return ThreadPoolUtils.getInstance()
            .scheduleWithFixedDelay(runnable, initialDelay, delay, TimeUnit.MILLISECONDS)
    }

    /**
     * 在指定的延迟时间后，提交下一个任务执行，并在之后每隔给定的周期重复执行
     * @param runnable runnable任务
     * @param initialDelay 毫秒，任务第一次进入的延迟
     * @param period 毫秒，每个任务执行的周期时间
     */
    fun scheduleAtFixedRate2(
        runnable: Runnable?,
        initialDelay: Long,
        period: Long
    ): ScheduledFuture<*> {
        // Runs are spaced start to start; an overrunning run delays the next rather than
        // overlapping it, and a thrown exception stops later runs.
        return ThreadPoolUtils.getInstance()
            .scheduleAtFixedRate(runnable, initialDelay, period, TimeUnit.MILLISECONDS)
    }

    /**
     * 使用主线程执行任务
     * @param runnable 待运行runnable任务
     */
    fun postToMain(runnable: Runnable) {
        if (mainHandler == null) initMainHandler()
        mainHandler!!.post(runnable)
    }

    /**
     * 使用主线程执行任务
     * @param runnable runnable任务
     * @param delayMillis 延迟运行时间,单位：毫秒
     */
    fun postToMainDelayed(runnable: Runnable, delayMillis: Long) {
        if (mainHandler == null) initMainHandler()
        mainHandler!!.postDelayed(runnable, delayMillis)
    }

    /**
     * 使用子线程执行任务
     * @param runnable 待运行runnable任务
     */
    fun postToBackground(runnable: Runnable) {
        if (backgroundHandler == null) initBackgroundHandler()
        // All background posts share one HandlerThread, so they run one at a time.
        backgroundHandler!!.post(runnable)
    }

    /**
     * 使用子线程执行任务
     * @param runnable runnable任务
     * @param delayMillis 延迟运行时间,单位：毫秒
     */
    fun postToBackgroundDelayed(runnable: Runnable, delayMillis: Long) {
        if (backgroundHandler == null) initBackgroundHandler()
        backgroundHandler!!.postDelayed(runnable, delayMillis)
    }

    fun getThreadPoolUtils(): ThreadPoolUtils {
        return ThreadPoolUtils.getInstance()
    }

    /**
     * 拿到给定thread name的looper，有一定的线程操作开销，尽量不要频繁调用
     * 需要保证的是，传入的名字粒度 > 某个业务的粒度
     * @threadName 线程名, 一个app中，某个业务一般最多只有一个线程
     */
    @Synchronized
    fun getLooper(threadName: String? = null): Looper {
        // Null or empty names map to the default thread, the same one postToBackground uses.
        val name = if (threadName.isNullOrEmpty()) DEFAULT_THREAD_NAME else threadName
        val handlerThread = handlerThreads[name] ?: run {
            val thread = HandlerThread(name)
            thread.start()
            // Because the method is synchronized, each name gets at most one started thread here;
            // HandlerThread.getLooper below waits until that thread has prepared its looper.
            handlerThreads.putIfAbsent(name, thread)
            thread
        }
        return handlerThread.looper
    }

    /**
     * 结束某个thread name下的looper，有一定的线程操作开销，尽量不要频繁调用
     * 关闭的时候保证名字传递的粒度 > 对应looper集中使用的范围
     *
     * @threadName 线程名, 一个app中，某个业务一般最多只有一个线程
     */
    @Synchronized
    fun quitHandlerThread(threadName: String?) {
        if (!threadName.isNullOrEmpty()) {
            // quitSafely lets messages that are already due run and drops delayed ones. Removing
            // the entry makes the next getLooper with this name start a new thread.
            handlerThreads.remove(threadName)?.quitSafely()
        }
    }
}
