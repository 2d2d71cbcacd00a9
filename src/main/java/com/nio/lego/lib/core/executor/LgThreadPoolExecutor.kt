/*
 * Runs tasks on a ThreadPoolExecutor whose queue refuses new work while the pool is below its
 * maximum size, so the executor starts extra threads before it queues anything. The queue needs
 * mPool for that check, and init sets it. Each accepted command raises a counter that afterExecute
 * lowers, so getActiveTasks covers queued and running work. The companion object builds one shared
 * CPU executor from this class, using a zero-capacity queue and named threads.
 */
package com.nio.lego.lib.core.executor

import com.nio.lego.lib.core.log.CoreLog
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class LgThreadPoolExecutor(
    corePoolSize: Int,
    maximumPoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit?,
    workQueue: LgLinkedBlockingQueue,
    threadFactory: ThreadFactory?
) : ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory) {
    private var activeTask: AtomicInteger
    private var taskQueue: LgLinkedBlockingQueue

    init {
        this.activeTask = AtomicInteger()
        workQueue.mPool = this
        this.taskQueue = workQueue
    }

    companion object {
        private val CPU_COUNT: Int = Runtime.getRuntime().availableProcessors()
        /**
         * The core size is at least four. With 2 CPUs the pool has 5 core and 9 maximum threads;
         * with 8 CPUs it has 9 and 17.
         */
        private val CORE_POOL_SIZE: Int = if (CPU_COUNT < 4) 4 else CPU_COUNT
        /**
         * Priority 5 equals Thread.NORM_PRIORITY.
         */
        private val CPU_EXECUTOR: ExecutorService = newExecutor(5)

        val cpuExecutor: ExecutorService
            get() {
                return CPU_EXECUTOR
            }

        private fun newExecutor(priority: Int): ExecutorService {
            return LgThreadPoolExecutor(
                CORE_POOL_SIZE + 1,
                CORE_POOL_SIZE * 2 + 1,
                5000,
                TimeUnit.MILLISECONDS,
                LgLinkedBlockingQueue(true),
                LgThreadFactory("cpu", priority)
            )
        }
    }

    /**
     * Runs on the worker thread after each task, including one that threw, and pairs with the
     * increment in execute.
     */
    override fun afterExecute(r: Runnable, th: Throwable?) {
        this.activeTask.decrementAndGet()
        super.afterExecute(r, th)
    }

    fun getActiveTasks(): Int {
        return this.activeTask.get()
    }

    override fun execute(command: Runnable) {
        // After shutdown, commands are passed to the rejection handler and are not counted.
        if (isShutdown) {
            rejectedExecutionHandler.rejectedExecution(command, this)
            return
        }
        this.activeTask.incrementAndGet()
        try {
            super.execute(command)
        } catch (exception: RejectedExecutionException) {
            CoreLog.instance.getLogger().d("LgThreadPoolExecutor", "This will not happen!")
            this.taskQueue.offer(command)
        } catch (th: Throwable) {
            this.activeTask.decrementAndGet()
            throw th
        }
    }

    class LgLinkedBlockingQueue : LinkedBlockingQueue<Runnable> {
        @Volatile
        var mPool: LgThreadPoolExecutor? = null
        private var mCapacity: Int = Int.MAX_VALUE

        /**
         * A capacity of 0 makes offer consult the pool on every call, so tasks queue only once the
         * pool has reached its maximum.
         */
        constructor(isSingle: Boolean) : super() {
            if (isSingle) {
                mCapacity = 0
            }
        }

        /**
         * The backing LinkedBlockingQueue stays unbounded; the capacity is only the size at which
         * offer starts preferring a new thread.
         */
        constructor(capacity: Int) : super() {
            mCapacity = capacity
        }

        override val size: Int
            get() {
                return super.size
            }

        override fun contains(o: Runnable): Boolean {
            return super.contains(o)
        }

        override fun remove(o: Runnable): Boolean {
            return super.remove(o)
        }

        // Refuse to queue while the pool can still grow, so that a new thread is started instead
        override fun offer(runnable: Runnable?): Boolean {
            var skip = false
            // Example with capacity 0 and a maximum of 9: with 6 threads, offer returns false and
            // ThreadPoolExecutor adds a seventh; with 9 threads, the task is queued.
            if (mCapacity <= size) {
                // Without an attached pool, the queue behaves as a plain unbounded queue.
                val pool = mPool
                if (pool != null) {
                    val size: Int = pool.poolSize
                    if (size < pool.maximumPoolSize) {
                        skip = true
                    }
                }
            }
            return if (skip) {
                false
            } else {
                super.offer(runnable)
            }
        }
    }

    internal class LgThreadFactory @JvmOverloads constructor(prefix: String, private val priority: Int, private val daemon: Boolean = false) : ThreadFactory {
        private var namePrefix: String

        companion object {
            private val poolCounter: AtomicInteger = AtomicInteger(1)
        }

        init {
            // The same class-wide counter numbers both pools and threads. A name such as
            // cpu-pool-1-thread-2 is therefore unique across all factories, but thread numbers
            // within one pool are not consecutive.
            namePrefix = "$prefix-pool-${poolCounter.getAndIncrement()}-thread-"
        }

        override fun newThread(r: Runnable): Thread {
            val stringBuilder: String = "$namePrefix${poolCounter.getAndIncrement()}"
            val thread = object : Thread(r, stringBuilder) {
                // Throwables from the task are logged and swallowed here, so the handler set below
                // sees only those raised outside super.run.
                override fun run() {
                    try {
                        super.run()
                    } catch (e: Throwable) {
                        CoreLog.instance.getLogger().e("LgThreadFactory", "Request threw uncaught throwable", e)
                    }
                }
            }
            thread.isDaemon = daemon
            thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e ->
                println(e)
            }
            thread.priority = priority
            return thread
        }
    }
}
