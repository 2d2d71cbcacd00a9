/*
 * Holds one process-wide ScheduledThreadPoolExecutor, created with the companion, whose threads
 * are numbered in creation order and request priority 10. The private constructor leaves
 * getInstance as the only way to reach it.
 */
package com.nio.lego.lib.core.utils

import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * 可定时的线程池
 */
/**
 * @param corePoolSize 线程池的核心线程数，默认情况下，核心线程会在线程池中一直存活，
 * 即使他们处于闲置状态。如果allowCoreThreadTimeout设置为true，
 * 那么核心线程在等待新任务到来时会有超时策略，这个时间间隔由keepAliveTime所指定
 * 超过keepAliveTime指定时间后，核心线程就回被终止
 * @param threadFactory 线程工厂，用来创建线程，一般用默认即可
 */
class ThreadPoolUtils private constructor(corePoolSize: Int, threadFactory: ThreadFactory?) :
    ScheduledThreadPoolExecutor(corePoolSize, threadFactory) {

    companion object {
        private val CPU_COUNT = Runtime.getRuntime().availableProcessors()

        /**
         * At least 4 is used: 2 cores give 4 and a core pool of 5, while 8 cores give a core pool
         * of 9.
         */
        private val BASE_POOL_SIZE = if (CPU_COUNT < 4) 4 else CPU_COUNT
        private val CORE_POOL_SIZE: Int = BASE_POOL_SIZE + 1
        private val MAXIMUM_POOL_SIZE: Int = BASE_POOL_SIZE * 2 + 1

        /**
         * 单例线程池
         */
        private val INSTANCE = ThreadPoolUtils(
            CORE_POOL_SIZE,
            object : ThreadFactory {
                private val threadCounter = AtomicInteger(1)
                override fun newThread(r: Runnable): Thread {
                    val thread = Thread(r, "AsyncTask #" + threadCounter.getAndIncrement())
                    // NORM_PRIORITY plus 5 is 10, the value of Thread.MAX_PRIORITY.
                    thread.priority = Thread.NORM_PRIORITY + 5
                    return thread
                }
            }
        )

        fun getInstance(): ThreadPoolUtils {
            return INSTANCE
        }
    }

}
