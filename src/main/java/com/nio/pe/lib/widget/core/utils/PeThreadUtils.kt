package com.nio.pe.lib.widget.core.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class PeThreadUtils private constructor() {

    // We maintain multiple HandlerThreads to divide the work using
    // our own threading model.
    private val handlerThreads: ConcurrentHashMap<String, HandlerThread> = ConcurrentHashMap()
    // The pool queues the future it wraps each task in, not the task, so cancelPoolTask finds the
    // future here.
    private val poolTasks: ConcurrentHashMap<Runnable, ScheduledFuture<*>> = ConcurrentHashMap()
    /**
     * Both handlers are created lazily: callers check for null first, and the synchronized ensure
     * methods check again so only one handler is made.
     */
    private var workerHandler: Handler? = null
    private var mainHandler: Handler? = null
    private fun getDefaultLooper(): Looper {
        return getLooper(null)
    }

    @Synchronized
    private fun ensureWorkerHandler() {
        if (workerHandler == null) {
            // The worker handler runs on the shared default HandlerThread, the same one getLooper
            // returns for a null or empty name.
            workerHandler = Handler(getDefaultLooper())
        }
    }

    @Synchronized
    private fun ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
    }

    fun cancelMainCallbacks(runnable: Runnable) {
        // Does nothing if no main task was ever posted; it only removes callbacks from the main
        // handler.
        mainHandler?.removeCallbacks(runnable)
    }

    fun cancelPoolTask(task: Runnable?): Boolean {
        val future = task?.let { poolTasks.remove(it) } ?: return false
        return PeThreadPoolUtils.getInstance().remove(future as Runnable) && future.cancel(false)
    }

    private fun keepPoolTask(task: Runnable, future: ScheduledFuture<*>) {
        // Finished tasks are dropped first, so only pending ones stay kept.
        poolTasks.values.removeAll { it.isDone }
        poolTasks[task] = future
    }

    /**
     * 提交一个向主线程发送消息的任务
     *
     * @param task 即将提交的任务
     */
    fun postToMain(task: Runnable) {
        if (mainHandler == null) {
            ensureMainHandler()
        }
        mainHandler!!.post(task)
    }

    /**
     * 提交一个向主线程发送的延时消息的任务
     *
     * @param task 即将提交的任务
     * @param delay 延时数，单位毫秒
     */
    fun postToMainDelayed(task: Runnable, delay: Long) {
        if (mainHandler == null) {
            ensureMainHandler()
        }
        mainHandler!!.postDelayed(task, delay)
    }

    /**
     * 提交一个向子线程发送消息的任务
     *
     * @param task 即将提交的任务
     */
    fun postToWorker(task: Runnable) {
        if (workerHandler == null) {
            ensureWorkerHandler()
        }
        workerHandler!!.post(task)
    }

    /**
     * 提交一个向子线程发送的延时消息的任务
     *
     * @param task 即将提交的任务
     * @param delay 延时数，单位毫秒
     */
    fun postToWorkerDelayed(task: Runnable, delay: Long) {
        if (workerHandler == null) {
            ensureWorkerHandler()
        }
        workerHandler!!.postDelayed(task, delay)
    }

    /**
     * 获取一个固定线程数的自定义线程池
     *
     * @return 指定参数的线程池
     */
    fun getThreadPool(): PeThreadPoolUtils {
        return PeThreadPoolUtils.getInstance()
    }

    /**
     * 获取指定名称的Looper实例
     *
     * @param name 新建的线程名称
     * @return 指定线程名称的Looper
     */
    @Synchronized
    fun getLooper(name: String? = null): Looper {
        var threadName = name
        if (threadName.isNullOrEmpty()) {
            threadName = DEFAULT_HANDLER_THREAD_NAME
        }
        // The method is synchronized, so the lookup and creation are atomic and each name maps to
        // exactly one thread.
        var handlerThread = handlerThreads[threadName]
        if (handlerThread == null) {
            handlerThread = HandlerThread(threadName)
            handlerThread.start()
            handlerThreads.putIfAbsent(threadName, handlerThread)
        }
        // HandlerThread.getLooper blocks until the started thread has prepared its Looper.
        return handlerThread.looper
    }

    /**
     * 释放指定线程名称的线程
     *
     * @param name 指定线程名称
     */
    @Synchronized
    fun quitThread(name: String?) {
        // Null or empty names are ignored, so the default thread can only be quit by its literal
        // name. After a quit, getLooper with the same name starts a fresh thread.
        if (!name.isNullOrEmpty()) {
            val handlerThread = handlerThreads.remove(name)
            handlerThread?.quitSafely()
        }
    }

    /**
     * 在线程池中执行任务
     *
     * @param task 需要执行的任务
     */
    fun executeOnPool(task: Runnable?): ScheduledFuture<*> {
        // Zero-delay schedule is used so the caller gets a ScheduledFuture it can cancel.
        return PeThreadPoolUtils.getInstance().schedule(task, 0, TimeUnit.MILLISECONDS).also { keepPoolTask(task!!, it) }
    }

    /**
     * 在线程池中延时执行任务
     * @param task 需要执行的任务
     * @param delayMillis 延时时间，单位毫秒
     */
    fun scheduleOnPool(task: Runnable?, delayMillis: Long): ScheduledFuture<*> {
        return PeThreadPoolUtils.getInstance().schedule(task, delayMillis, TimeUnit.MILLISECONDS).also { keepPoolTask(task!!, it) }
    }

    fun scheduleFixedDelay(task: Runnable?, initDelay: Long, delay: Long): ScheduledFuture<*> {
        // The delay counts from the end of each run; if the task throws, later runs are
        // suppressed.
        return PeThreadPoolUtils.getInstance().scheduleWithFixedDelay(task, initDelay, delay, TimeUnit.MILLISECONDS)
    }

    /**
     * 以固定频率发送任务
     * @param delayMillis 距离下次发送时间间隔
     */
    fun scheduleFixedRate(task: Runnable?, initDelay: Long, delayMillis: Long): ScheduledFuture<*> {
        // The period counts from each start; runs never overlap, and a late run is followed
        // immediately by the next.
        return PeThreadPoolUtils.getInstance().scheduleAtFixedRate(task, initDelay, delayMillis, TimeUnit.MILLISECONDS)
    }

    companion object {
        private const val DEFAULT_HANDLER_THREAD_NAME = "custom-handler-thread"

        private val INSTANCE: PeThreadUtils = PeThreadUtils()

        @JvmStatic
        fun getInstance(): PeThreadUtils {
            return INSTANCE
        }

        /**
         * @param mills 毫秒
         */
        fun sleep(mills: Long) {
            try {
                Thread.sleep(mills)
            } catch (e: InterruptedException) {
                // The thread's interrupt status is restored after the exception is caught.
                e.printStackTrace()
                Thread.currentThread().interrupt()
            }
        }
    }
}
