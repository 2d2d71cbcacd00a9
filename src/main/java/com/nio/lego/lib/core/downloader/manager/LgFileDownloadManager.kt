/*
 * Process-wide singleton that holds one shared OkHttpClient and a concurrent registry of active
 * download tasks keyed by string. A task registers under its key and is removed when it finishes,
 * and the first task registered for a key is kept.
 */
package com.nio.lego.lib.core.downloader.manager

import com.nio.lego.lib.core.downloader.task.ILgFileDownloadTask
import okhttp3.OkHttpClient
import java.util.concurrent.ConcurrentHashMap

/**
 * 文件下载管理
 */
class LgFileDownloadManager private constructor() {

    val httpClient: OkHttpClient = OkHttpClient()

    /**
     * 资源工作管理
     */
    private val tasks: ConcurrentHashMap<String, ILgFileDownloadTask> = ConcurrentHashMap()

    /**
     * 添加工作
     */
    fun addTask(url: String, task: ILgFileDownloadTask) {
        // A duplicate key leaves the existing task in place; ILgFileDownloadTask.enqueue makes
        // this check and insert under a lock on the manager.
        if (tasks.containsKey(url)) return
        tasks[url] = task
    }

    fun hasTask(url: String): Boolean {
        return tasks.containsKey(url)
    }

    fun getTask(url: String): ILgFileDownloadTask? {
        return tasks[url];
    }

    fun removeTask(url: String) {
        if (hasTask(url)) {
            tasks.remove(url)
        }
    }


    companion object {

        /**
         * SYNCHRONIZED lazy init lets concurrent first callers share one instance.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LgFileDownloadManager()
        }

        fun getInstance(): LgFileDownloadManager {
            return lazyInstance.value
        }
    }
}
