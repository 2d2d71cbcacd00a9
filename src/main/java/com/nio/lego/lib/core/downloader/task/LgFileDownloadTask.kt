/*
 * Downloads one URL into a target file through the manager's shared OkHttp client. It writes into
 * a sibling file ending in _tmp and renames that file only after the whole body has been copied.
 * execute chooses between a fresh download, an immediate success when the target already exists,
 * and a resume that asks for the bytes missing from the temporary file. make builds and sends the
 * request either synchronously or through LgDownloadCallback, and both routes end in
 * handleResponse. Once a server ignores a range request, mRestart is set, and every later pass
 * truncates the files and starts from byte zero.
 */
package com.nio.lego.lib.core.downloader.task

import com.nio.lego.lib.core.downloader.interfaces.LgFileDownloadListener
import com.nio.lego.lib.core.downloader.manager.LgFileDownloadExt
import com.nio.lego.lib.core.downloader.manager.LgFileDownloadManager
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.core.utils.FileUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class LgFileDownloadTask constructor(
    url: String,
    val headers: Map<String, String>?,
    targetFile: File,
    listener: LgFileDownloadListener?,
    restart: Boolean = false
) : ILgFileDownloadTask(url, targetFile, listener) {
    private var mCurrentCall: Call? = null
    /**
     * Holds the partial bytes between runs; its length is the resume offset.
     */
    private val mTmpFile = File(targetFile.absolutePath + "_tmp")
    /**
     * For large bodies, progress is reported only when the step counter exceeds mStep. A body
     * counts as large when it is over mSize bytes or its length is unknown.
     */
    private val mStep = 10
    private val mSize = 12328960
    private var mRestart = restart
    private val TAG = "LgFileDownloadTask"

    constructor(url: String, targetFile: File, listener: LgFileDownloadListener?, restart: Boolean = false) : this(url, null, targetFile, listener, restart)

    private fun make(
        url: String,
        headers: Map<String, String>?,
        callback: LgDownloadCallback
    ): Call? {
        try {
            val fileDir: File? = targetFile.parentFile
            // The parent folder is created first so the output stream on the temporary file can
            // open; if that fails, the error is reported and no request is sent.
            if (fileDir != null && !fileDir.exists()) {
                if (!fileDir.mkdirs()) {
                    notifyError("ERROR_FILE_ERROR", "fileDir not fount")
                    return null
                }
            }
            var requestBuilder = Request.Builder().url(url)

            requestBuilder.header("User-Agent", buildUserAgent())

            // header() replaces rather than adds, so a caller header named User-Agent wins over
            // the built one.
            headers?.forEach {
                requestBuilder.header(it.key, it.value)
            }

            val request: Request = requestBuilder.build()
            val call: Call = LgFileDownloadManager.getInstance().httpClient.newCall(request)
            mCurrentCall = call
            if (call != null) {
                // With isDispatchDirectly set, the request runs and is handled on the calling
                // thread; otherwise OkHttp runs it on its dispatcher and reports through callback.
                if (isDispatchDirectly) {
                    try {
                        handleResponse(call.execute(), call)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        notifyError("ERROR_NET_ERROR", e.toString())
                    }
                } else {
                    call.enqueue(callback)
                }
                return call
            }
        } catch (e: Throwable) {
            notifyError("ERROR_NET_ERROR", e.toString())
        }
        return null
    }

    // Escapes every non-printable ASCII character of the system agent as \uXXXX
    private fun buildUserAgent(): String {
        val oldAgent = System.getProperty("http.agent")
        val newAgent = StringBuffer()
        oldAgent?.apply {
            for (element in this) {
                val c: Char = element
                if (c.code > 0x1F && c.code < 0x7F) {
                    newAgent.append(element)
                } else {
                    newAgent.append(String.format("\\u%04x", c.code))
                }
            }
        }
        return newAgent.toString()
    }


    private fun handleResponse(response: Response, call: Call? = null) {
        if (targetFile.exists()) {
            response.close()
            notifySuccess()
            return
        }
        if (!response.isSuccessful) {
            response.close()
            notifyError("ERR_HTTP_${response.code}", response.message)
            return
        }

        // This is read from the sent request, so it is present only on a resume pass from execute.
        val requestRange = response.request.headers.get("Range")
        val acceptRanges = response.headers.get("Accept-Ranges")
        val contentRange = response.headers.get("Content-Range")
        // The server did not honour the range request, so download the whole file again
        if (!mRestart && requestRange.isNotNullOrEmpty() && (acceptRanges.isNullOrEmpty() || "none".equals(acceptRanges, true) || contentRange.isNullOrEmpty())) {
            // The open response and call are dropped before execute runs again with mRestart set,
            // which deletes both files and sends a request without Range.
            response.close()
            call?.cancel()
            mRestart = true
            execute()
            return
        }

        val inputStream: InputStream? = response.body?.byteStream()
        try {
            var progress: Int = 0
            var step = 0
            // Resume example: a temporary file of 4000 bytes sends bytes=4000-. A reply with
            // contentLength 6000 gives offset 4000 and totalSize 10000, and after 3000 more bytes
            // downloadSize is 7000 and progress 70.
            var offset: Long = if (mRestart) 0 else mTmpFile.length()
            val contentLength = response.body!!.contentLength()
            val isLarge: Boolean = contentLength > mSize || contentLength == -1L
            val totalSize: Long = if (contentLength == -1L) -1 else contentLength + offset
            var downloadSize: Long = offset

            val listener = object : LgFileDownloadExt.StreamWriteProgressListener {
                override fun onBytesWritten(downLoadSize: Long) {
                    downloadSize = downLoadSize + offset
                    progress = if (contentLength > 0) ((downloadSize.toFloat() / totalSize) * 100).toInt() else 0
                    // Small bodies report on every callback; large ones report on the 12th
                    // callback, then on every 11th, and whenever progress reaches 100.
                    if (!isLarge || step > mStep || progress == 100) {
                        notifyDownloadProgressUpdate2(totalSize, downloadSize, progress)
                        step = 0
                    }
                    step++
                }
            }
            // Appends to the partial file on a resume and truncates it on a restart, matching
            // offset.
            val os = FileOutputStream(mTmpFile, !mRestart)
            val isSuccess: Boolean = LgFileDownloadExt.instance.copyStreamWithProgress(inputStream, os, listener)

            if (isSuccess) {
                LgFileDownloadExt.instance.deleteFile(targetFile)
                // renameTo can fail, for example across file systems, so a stream copy is tried
                // before giving up.
                if (mTmpFile.renameTo(targetFile) || FileUtils.copyFileStreams(mTmpFile, targetFile)) {
                    LgFileDownloadExt.instance.deleteFile(mTmpFile)
                    // A final 100 is sent only if the throttled listener has not already reported
                    // it.
                    if (progress != 100) {
                        notifyDownloadProgressUpdate2(totalSize, downloadSize, 100)
                    }
                    notifySuccess()
                } else {
                    CoreLog.getLogger().error(TAG, "tmpFile.renameTo error tmpFile=${mTmpFile.absoluteFile} exists()=${mTmpFile.exists()} targetFile=${targetFile.absoluteFile} exists()=${targetFile.exists()}")
                    LgFileDownloadExt.instance.deleteFile(mTmpFile)
                    notifyError("ERROR_FILE_SIZE", "rename or copy fail")
                }
            } else {
                notifyError("ERROR_NET_ERROR", "io error")
            }
        } catch (e: Throwable) {
            notifyError("ERROR_NET_ERROR", e.toString())
        } finally {
            inputStream?.close()
            response.body?.close()
        }
    }

    /**
     * Cancels the request made by the last execute, if any.
     */
    override fun onPrepare() {
        mCurrentCall?.cancel()
    }

    override fun execute() {
        if (mRestart) {
            LgFileDownloadExt.instance.deleteFile(mTmpFile)
            LgFileDownloadExt.instance.deleteFile(targetFile)
            mCurrentCall = make(url, headers, LgDownloadCallback(mRestart))
        } else if (targetFile.exists()) {
            notifySuccess()
        } else {
            if (mTmpFile.exists()) {
                val startPoint: Long = mTmpFile.length()
                val rangeHeader = HashMap<String, String>()
                rangeHeader["Range"] = "bytes=$startPoint-"
                // The caller's headers are added after Range, so a caller-supplied Range key
                // replaces the computed one.
                headers?.let {
                    rangeHeader.putAll(it)
                }
                mCurrentCall = make(url, rangeHeader, LgDownloadCallback(mRestart))
            } else {
                mCurrentCall = make(url, headers, LgDownloadCallback(mRestart))
            }
        }
    }

    override fun notifyError(code: String, message: String) {
        super.notifyError(code, message)
        // Both files are kept only when getIsReady() is true and isCancelMessage accepts the
        // message. Every other error discards partial data, so the next execute starts from
        // scratch.
        if (!getIsReady() || !isCancelMessage(message)) {
            LgFileDownloadExt.instance.deleteFile(mTmpFile)
            LgFileDownloadExt.instance.deleteFile(targetFile)
        }
    }

    /**
     * Sends OkHttp's asynchronous results through the same error and response handling as the
     * synchronous path.
     */
    inner class LgDownloadCallback(private val resuming: Boolean) :
        Callback {
        override fun onFailure(call: Call, e: IOException) {
            notifyError("ERROR_NET_ERROR", e.toString())
        }

        override fun onResponse(call: Call, response: Response) {
            handleResponse(response, call)
        }
    }
}
