package com.nio.pe.niopower.init

import android.os.Looper
import com.obrara.appstartfaster.task.AppStartTask
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs the start-up tasks that can wait until the first screen is up: main-thread tasks when the
 * main thread is next idle, the others on a worker thread. Only the first schedule runs them.
 */
class AppStartManager private constructor() {

    private val scheduled = AtomicBoolean(false)

    private val delayTasks: List<AppStartTask> = listOf(TaskMainThread())

    fun scheduleDelayInit() {
        if (!scheduled.compareAndSet(false, true)) return
        val (mainTasks, workerTasks) = delayTasks.partition { it.isRunOnMainThread }
        if (workerTasks.isNotEmpty()) {
            val executor = Executors.newSingleThreadExecutor()
            workerTasks.forEach { executor.execute(it) }
            executor.shutdown()
        }
        Looper.getMainLooper().queue.addIdleHandler {
            mainTasks.forEach { it.run() }
            false
        }
    }

    companion object {
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppStartManager() }

        @JvmStatic
        fun getInstance(): AppStartManager = lazyInstance
    }
}
