/*
 * Wraps download requests in LgFileDownloadTask objects and enqueues them through one shared
 * downloader. Each call builds a new task from the url, optional headers, target file, listener
 * and dispatch flag, and starts it right away with enqueue().
 */
package com.nio.lego.lib.core.downloader

import com.nio.lego.lib.core.downloader.interfaces.LgFileDownloadListener
import com.nio.lego.lib.core.downloader.task.ILgFileDownloadTask
import com.nio.lego.lib.core.downloader.task.LgFileDownloadTask
import java.io.File
import kotlin.jvm.JvmOverloads

/**
 * 文件下载器（单例）
 */
class LgFileDownloader private constructor() {

    companion object {
        /**
         * The synchronized lazy block builds the instance once, even when it is first read from
         * several threads at once.
         */
        val instance: LgFileDownloader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LgFileDownloader()
        }
    }

    /**
     * Takes a task the caller has already configured and only enqueues it.
     */
    fun runTask(downloadTask: ILgFileDownloadTask) {
        downloadTask.enqueue()
    }

    fun downloadFile(url: String, targetFile: File, dispatchDirectly: Boolean = false, listener: LgFileDownloadListener) {
        LgFileDownloadTask(url, targetFile, listener, dispatchDirectly).enqueue()
    }

    fun downloadFileWithHeaders(
        url: String,
        headers: Map<String, String>?,
        targetFile: File,
        dispatchDirectly: Boolean = false,
        listener: LgFileDownloadListener,
    ) {
        LgFileDownloadTask(url, headers, targetFile, listener, dispatchDirectly).enqueue()
    }

    /**
     * Lets Java callers omit dispatchDirectly while still passing listener.
     */
    @JvmOverloads
    fun downloadQuietly(
        url: String,
        headers: Map<String, String>?,
        targetFile: File,
        dispatchDirectly: Boolean = false,
        listener: LgFileDownloadListener,
    ) {
        LgFileDownloadTask(url, headers, targetFile, listener, dispatchDirectly)
            .withDispatchDirectly(true)
            .enqueue()
    }

}
