/*
 * Holds one process-wide scheduled thread pool whose threads get sequential names and top
 * priority. The constructor is private, so callers reach the pool only through getInstance.
 */
package com.nio.pe.lib.widget.core.utils

import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class PeThreadPoolUtils private constructor(corePoolSize: Int, threadFactory: ThreadFactory) : ScheduledThreadPoolExecutor(corePoolSize, threadFactory) {
    companion object {
        private val cpuCount = Runtime.getRuntime().availableProcessors()
        /**
         * Pool size has a floor of 4: with 2 CPUs this gives 4, so the pool is built with 5 core
         * threads, and with 8 CPUs it gives 8 and 9 core threads.
         */
        private val corePoolSize = if (cpuCount < 4) 4 else cpuCount
        private val maximumPoolSize = corePoolSize + 1
        private val queueSize = corePoolSize * 2 + 1

        private val threadFactory: ThreadFactory = object : ThreadFactory {
            private val threadCounter: AtomicInteger = AtomicInteger(1)
            override fun newThread(runnable: Runnable): Thread {
                // The counter starts at 1, so threads are named "AsyncTask #1", "AsyncTask #2" and
                // so on.
                val thread = Thread(runnable, "AsyncTask #" + threadCounter.getAndIncrement())
                thread.priority = Thread.MAX_PRIORITY //优先级最高
                return thread
            }
        }

        private val INSTANCE: PeThreadPoolUtils = PeThreadPoolUtils(maximumPoolSize, threadFactory)

        @JvmStatic
        fun getInstance(): PeThreadPoolUtils {
            return INSTANCE
        }
    }
}
