/*
 * Base class for a download task that registers itself with LgFileDownloadManager under a key
 * derived from its URL and target file, collects listeners, and forwards error, progress and
 * success events to them. enqueue removes duplicates: if the key is already registered, the
 * caller's listener joins the existing task and execute is not run again. Subclasses implement
 * execute and call the notify methods. Error and success drop the task from the manager, so a
 * later enqueue for the same key starts a new download. Events go out on the calling thread when
 * dispatchDirectly is set, otherwise they are posted to the main thread.
 */
package com.nio.lego.lib.core.downloader.task

import com.nio.lego.lib.core.downloader.interfaces.LgFileDownloadListener
import com.nio.lego.lib.core.downloader.manager.LgFileDownloadManager
import com.nio.lego.lib.core.utils.ThreadUtils
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue

abstract class ILgFileDownloadTask(
    val url: String, val targetFile: File,
    private val initialListener: LgFileDownloadListener? = null
) {
    private var dispatchDirectly = false
    /**
     * The same URL and target file give the same key, so those tasks share one registered
     * download.
     */
    private val taskKey = "$url${targetFile.absoluteFile}".hashCode().toString()
    /**
     * A concurrent queue lets another thread's enqueue add a listener while a notify loop
     * iterates.
     */
    private val listeners = ConcurrentLinkedQueue<LgFileDownloadListener>()
    private var ready = true

    private fun addListener(listener: LgFileDownloadListener) {
        listeners.add(listener)
    }

    fun enqueue() {
        val downloadManager = LgFileDownloadManager.getInstance()
        // Locking the manager makes check-and-register atomic across concurrent enqueue calls;
        // execute runs outside the lock and only for the task that registered.
        synchronized(downloadManager) {
        if (downloadManager.hasTask(taskKey)) {
            initialListener?.let { listener->
                downloadManager.getTask(taskKey)?.addListener(listener)
            }
            return
        }
        initialListener?.let { listener -> addListener(listener) }
        downloadManager.addTask(taskKey, this)
        }
        execute()
    }

    open fun onPrepare() {}

    abstract fun execute()

    fun getIsReady(): Boolean {
        return ready
    }

    open fun notifyError(code: String, message: String) {
        if (dispatchDirectly) {
            // The task is removed before listeners run, so a listener that enqueues the same URL
            // and file again starts a new task instead of joining this finished one.
            LgFileDownloadManager.getInstance().removeTask(taskKey)

            for (listener in listeners) {
                listener.onError(code, message)
            }
        } else {
            ThreadUtils.getInstance().postToMain {
                LgFileDownloadManager.getInstance().removeTask(taskKey)
                for (listener in listeners) {
                    listener.onError(code, message)
                }
            }
        }
    }

    @Deprecated(
        "use notifyDownloadProgressUpdate(totalSize: Long, currentSize: Long, progress: Int)",
        ReplaceWith("")
    )
    open fun notifyProgress(progress: Int) {
        if (dispatchDirectly) {
            for (listener in listeners) {
                listener.onProgress(progress)
            }
        } else {
            ThreadUtils.getInstance().postToMain {
                for (listener in listeners) {
                    listener.onProgress(progress)
                }
            }
        }
    }


    /**
     * Each update calls both onTransferProgress and onProgress, so listeners that only implement
     * the older callback still receive progress.
     */
    open fun notifyDownloadProgressUpdate2(
        totalSize: Long,
        currentSize: Long,
        progress: Int
    ) {
        if (dispatchDirectly) {
            for (listener in listeners) {
                listener.onTransferProgress(currentSize, totalSize, progress)
                listener.onProgress(progress)
            }
        } else {
            ThreadUtils.getInstance().postToMain {
                for (listener in listeners) {
                    listener.onTransferProgress(currentSize, totalSize, progress)
                    listener.onProgress(progress)
                }
            }
        }
    }

    open fun notifySuccess() {
        if (dispatchDirectly) {
            LgFileDownloadManager.getInstance().removeTask(taskKey)

            for (listener in listeners) {
                listener.onSuccess()
            }
        } else {
            ThreadUtils.getInstance().postToMain {
                LgFileDownloadManager.getInstance().removeTask(taskKey)

                for (listener in listeners) {
                    listener.onSuccess()
                }
            }
        }
    }

    /**
     * Same as setReady but returns this for chaining; the flag is only stored here and read by
     * getIsReady.
     */
    fun withReady(ready: Boolean): ILgFileDownloadTask {
        this.ready = ready
        return this
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun withDispatchDirectly(dispatchDirectly: Boolean): ILgFileDownloadTask {
        this.dispatchDirectly = dispatchDirectly
        return this
    }

    fun setDispatchDirectly(dispatchDirectly: Boolean) {
        this.dispatchDirectly = dispatchDirectly
    }

    val isDispatchDirectly: Boolean
        get() = dispatchDirectly

    fun isCancelMessage(message: String): Boolean {
        // Matches the message text of an OkHttp StreamResetException built with the CANCEL error
        // code.
        return message.contains(StreamResetException(ErrorCode.CANCEL).message.toString())
    }
}
