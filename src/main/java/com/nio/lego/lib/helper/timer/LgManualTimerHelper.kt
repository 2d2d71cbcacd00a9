/*
 * Runs registered Runnables at most once per interval, but only checks when an activity resumes or
 * pauses, not on a clock. schedule wraps each Runnable in an LgRunnable and groups it by job id in
 * runnableMap. checkTimers posts every wrapper whose interval has elapsed onto a single background
 * HandlerThread. remove, cancelJob and cancelAll drop wrappers from the map and take their pending
 * posts off the handler. registerLifecycle must be called for the resume and pause checks to
 * happen; otherwise checkTimers runs only when called directly.
 */
package com.nio.lego.lib.helper.timer

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.text.format.DateUtils
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.log.CoreLog
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object LgManualTimerHelper {

    /**
     * Created on first use; the thread is started once and never quit, so all posted timers run
     * one after another on it.
     */
    private val handler: Handler by lazy {
        val ht = HandlerThread("lg-manual-timer")
        ht.start()
        Handler(ht.looper)
    }

    private const val TAG = "LgManualTimerHelper"

    //同一个功能的Runnable serial id的集合
    private val runnableMap = LinkedHashMap<String, LinkedHashSet<LgManualTimerExt.LgRunnable>>()

    @JvmOverloads
    @JvmStatic
    fun cancelAll() {
        // removeCallbacks cancels only posts that have not started; a run already in progress
        // still finishes.
        runnableMap.values.forEach {
            it.forEach { runnable ->
                handler.removeCallbacks(runnable)
            }
            it.clear()
        }
        runnableMap.clear()
    }

    /**
     * 注册Activity生命周期回调
     */
    @JvmOverloads
    @JvmStatic
    fun registerLifecycle(app: Application) {
        // Unregistering first keeps repeated calls from registering the same callback twice.
        app.unregisterActivityLifecycleCallbacks(lifecycleCallback)
        app.registerActivityLifecycleCallbacks(lifecycleCallback)
    }

    /**
     * 创建定时器
     * @param duration 两次执行之间的最小间隔（毫秒）
     * @param immediate 是否立即执行
     * @param jobId 任务分组id，为空时使用 runnable.toString()
     */
    @JvmOverloads
    @JvmStatic
    fun schedule(
        runnable: Runnable,
        duration: Long = DateUtils.HOUR_IN_MILLIS,
        immediate: Boolean = false,
        jobId: String? = null
    ): String {
        // With no jobId, each distinct Runnable gets its own group, keyed by its toString().
        val id = jobId ?: runnable.toString()
        val runnableQueue = runnableMap[id] ?: linkedSetOf()
        // Reusing an existing wrapper keeps one entry per Runnable, but then its stored duration
        // and immediate flag are kept; only the immediate argument decides the post below.
        var lgRunnable =
            runnableQueue.firstOrNull { it.runnable == runnable }
                ?: LgManualTimerExt.LgRunnable(id, runnable, duration, immediate, 0)
        runnableQueue.add(lgRunnable)
        runnableMap[id] = runnableQueue
        // Scheduling counts as a run. For example, schedule at t=0 with the one-hour default, and
        // a resume at t=59 min posts nothing.
        lgRunnable.lastExecuteTime = System.currentTimeMillis()
        if (immediate) handler.post(lgRunnable)
        return id
    }

    /**
     * 移除定时器
     */
    @JvmOverloads
    @JvmStatic
    fun remove(runnable: Runnable) {
        // Every group is scanned; groups left empty stay in the map.
        runnableMap.forEach { entry ->
            // 匹配包装后的LgRunnable或其包装的原始Runnable
            val matched = entry.value.filter { it == runnable || it.runnable == runnable }
            matched.forEach { handler.removeCallbacks(it) }
            entry.value.removeAll(matched.toSet())
        }
        handler.removeCallbacks(runnable)
    }

    /**
     * 移除具体某个定时器
     */
    @JvmOverloads
    @JvmStatic
    fun cancelJob(jobId: String) {
        // Dropping the group stops future checks; removeCallbacks only cancels runs that are
        // posted but not yet started.
        runnableMap.remove(jobId)?.forEach { handler.removeCallbacks(it) }
    }
    /**
     * app 生命周期回调，决定是否执行定时任务
     */
    private val lifecycleCallback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        // Resume and pause both check, so switching activities checks twice, but the reset of
        // lastExecuteTime prevents a second post unless duration is zero or less.
        override fun onActivityResumed(activity: Activity) {
            if (AppContext.isDebug()) {
                CoreLog.instance.logger.info(TAG, "onActivityResumed ${activity::class.java.simpleName}")
            }
            checkTimers()
        }

        override fun onActivityPaused(activity: Activity) {
            if (AppContext.isDebug()) {
                CoreLog.instance.logger.info(TAG, "onActivityPaused ${activity::class.java.simpleName}")
            }
            checkTimers()
        }

        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    @JvmStatic
    fun checkTimers() {
        val printer = CoreLog.instance.logger
        printer.info(TAG, "runnableMap.size = ${runnableMap.size}")
        runnableMap.forEach { it ->
            it.value.forEach {
                val currentTime = System.currentTimeMillis()
                if (AppContext.isDebug()) {
                    CoreLog.instance.logger.info(
                        TAG,
                        "check currentTime = $currentTime, runnable.lastExecuteTime = ${it.lastExecuteTime}," +
                                " value = ${(currentTime - it.lastExecuteTime)}, runnable.duration = ${it.duration}"
                    )
                }
                // Example: duration 60000, lastExecuteTime 1000 and current time 61000 give 60000
                // >= 60000, so it posts and resets lastExecuteTime to 61000.
                if ((currentTime - it.lastExecuteTime) >= it.duration) {
                    it.lastExecuteTime = currentTime
                    handler.post(it)
                }
            }
        }
    }
}
