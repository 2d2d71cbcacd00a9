/*
 * Schedules runnables on the main-thread Handler and tracks them per Lifecycle, keyed by its
 * toString() value. adapterMap keeps the LifecycleAdapter registered as that lifecycle's observer.
 * runnableMap keeps the LgRunnable wrappers posted with a non-empty id, so a later call with the
 * same id replaces the pending one. Calls without an id are posted directly and never tracked. The
 * remove and cancel methods clear both the set entries and the queued Handler callbacks.
 */
package com.nio.lego.lib.helper.timer

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle

import com.nio.lego.lib.helper.timer.LgPostExt.LgRunnable
import com.nio.lego.lib.helper.timer.LgPostExt.LifecycleAdapter

object LgPostExtHelper {

    @JvmStatic
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    @JvmStatic
    private val runnableMap = LinkedHashMap<String, LinkedHashSet<LgRunnable>>()

    @JvmStatic
    private val adapterMap = LinkedHashMap<String, LifecycleAdapter>()

    @JvmStatic
    @JvmOverloads
    private fun registerObserver(lifecycle: Lifecycle) {
        // Reuses the adapter already stored for this key or stores a new one; removing it before
        // adding means the lifecycle holds this adapter once, however often postDelayed calls
        // this.
        val lifecycleId = lifecycle.toString()
        (adapterMap[lifecycleId] ?: LifecycleAdapter().also {
            adapterMap[lifecycleId] = it
        }).let {
            lifecycle.removeObserver(it)
            lifecycle.addObserver(it)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun postDelayed(
        lifecycle: Lifecycle,
        id: String? = null,
        delay: Long = 0,
        runnable: Runnable
    ) {
        // 首先注册生命周期回调
        registerObserver(lifecycle)
        // 把所有Runnable放在一个集合里
        val lifecycleId = lifecycle.toString()
        val set = runnableMap[lifecycleId] ?: LinkedHashSet<LgRunnable>().also {
            runnableMap[lifecycleId] = it
        }
        // 如果id不为空，说明是有行为的，需要根据id合并
        if (id.isNullOrEmpty().not()) {
            // 1.在集合里查找是否有相同id
            val currentRunnable = set.find { runnable ->
                runnable.id == id
            }

            // 如果是已存在的，说明只需要记录最后一次执行时的runnable
            if (currentRunnable != null) {
                // 会记录最后一次执行时的行为
                mainHandler.removeCallbacks(currentRunnable)
                // The wrapper object is kept and its payload swapped, so only the last call runs:
                // id "x" posted at t=0 and again at t=100 with delay 500 runs only the second
                // runnable, at t=600.
                currentRunnable.runnable = runnable
                currentRunnable.delay = delay
                mainHandler.removeCallbacks(currentRunnable)
                mainHandler.postDelayed(currentRunnable, delay)
                return
            }
            // 如果不存在则是新的调用，把新的加到集合中
            else {
                val newRunnable = LgRunnable(lifecycle.toString(), id, delay, runnable)
                // 如果整个生命周期已经不存在了，则不应该添加任何Runnable
                if (lifecycle.currentState != Lifecycle.State.DESTROYED && adapterMap.contains(lifecycle.toString())) {
                    set.add(newRunnable)
                    mainHandler.removeCallbacks(newRunnable)
                    mainHandler.postDelayed(newRunnable, delay)
                } else {
                    cancelAll(lifecycle)
                }
                return
            }
        }
        // id为空说明每次调用都需要执行
        else {
            // Removing first keeps the same instance from being queued twice; since it is not
            // tracked, cancelAll cannot reach it and only removeCallbacks(lifecycle, runnable)
            // cancels it.
            mainHandler.removeCallbacks(runnable)
            mainHandler.postDelayed(runnable, delay)
            return
        }

    }

    @JvmStatic
    @JvmOverloads
    fun removeCallbacks(lifecycle: Lifecycle, runnable: Runnable) {
        runnableMap[lifecycle.toString()]?.let {
            val lgRunnable = it.filter {
                it.runnable == runnable
            }
            runnableMap[lifecycle.toString()]?.removeAll(lgRunnable)
            lgRunnable.forEach {
                mainHandler.removeCallbacks(it)
            }
        }
        // Also cancels the runnable if it was posted directly through the empty-id path.
        mainHandler.removeCallbacks(runnable)
    }

    @JvmStatic
    @JvmOverloads
    fun removeCallbacksById(lifecycle: Lifecycle, id: String) {
        runnableMap[lifecycle.toString()]?.let {
            val lgRunnable = it.filter {
                it.id == id
            }
            runnableMap[lifecycle.toString()]?.removeAll(lgRunnable)
            lgRunnable.forEach {
                mainHandler.removeCallbacks(it)
            }
        }
    }

    /**
     * 根据生命周期id从集合中移除Runnable
     */
    @JvmStatic
    @JvmOverloads
    fun removeRunnable(lifecycleId: String, runnable: LgRunnable) {
        // 从集合中去除
        runnableMap[lifecycleId]?.remove(runnable)
    }

    /**
     * 关闭Lifecycle包含的所有任务
     */
    @JvmStatic
    @JvmOverloads
    fun cancelAll(lifecycle: Lifecycle) {
        val lifecycleId = lifecycle.toString()
        // 1.移除全部Callback
        runnableMap[lifecycleId]?.forEach {
            // Callbacks are removed before the set is discarded, because afterwards the wrappers
            // could no longer be found to take them off the queue.
            mainHandler.removeCallbacks(it)
        }

        // 2.清空集合
        runnableMap.remove(lifecycleId)

        // 3.移除生命周期监听
        adapterMap.remove(lifecycleId)
    }
}
