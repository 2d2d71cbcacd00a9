/*
 * Downloads an HTTP resource into a local file on a pool thread and reports the outcome through
 * OnDownloadListener. start creates the parent directory and then schedules download. download
 * opens a GET connection and parses the response headers into fileName, fileExtension and
 * redirectUrl. It follows 301/302 answers by calling itself, then streams the body into a
 * RandomAccessFile. The start, fail and complete callbacks are posted to the main thread, while
 * onProgress is called directly on the download thread; cancelled is the only field shared with
 * the caller's thread.
 */
package com.nio.lego.widget.gallery.download

import android.text.TextUtils
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.IoUtils
import com.nio.lego.lib.core.utils.StringUtils
import com.nio.lego.lib.core.utils.ThreadUtils
import com.nio.lego.widget.gallery.LgGallery
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.LinkedHashMap

/**
 * 下载文件
 *
 * @property saveFile file
 * @property originalUrl origDownloadUrl
 */
public class FileDownloader(origDownloadUrl: String, fileSavePath: String) {
    private val saveFile = File(fileSavePath)
    private val originalUrl = origDownloadUrl
    /**
     * Set from conn.contentLength only after a 200 answer; it is -1 or 0 when the server gives no
     * usable length, and then no progress is reported.
     */
    private var contentLength: Int = 0 // 文件长度
    private var bytesDownloaded: Int = 0 // 下载长度
    private var fileExtension: String? = null // 后缀名，显示在 download response 的 header 上
    private var fileName: String? = null // 文件名，显示在 download response 的 header 上
    private var redirectUrl: String? = null // 301/302 内容则进行自动下载
    /**
     * Counts the redirects this instance has followed; once it reaches 5, any further 301/302
     * answer is reported as a failure instead of being followed.
     */
    private var redirectCount: Int = 0 // 记录转发的次数
    @Volatile
    private var cancelled = false
    /**
     * When true, a 200 answer without a positive Content-Length is still saved, with the file
     * starting at length 0 and growing as bytes are written.
     */
    private var allowUnknownSize = false

    public interface OnDownloadListener {
        public fun onProgress(progress: Float) // progress: 0 ~ 1f
        public fun onFail(code: String, message: String)
        public fun onStart()
        public fun onComplete(fileName: String?, fileExtension: String?)
    }

    /**
     * Always starts from originalUrl; redirect targets are only reached through the recursive
     * download call.
     */
    private fun runDownload(downloader: FileDownloader, listener: OnDownloadListener?) {
        downloader.download(originalUrl, listener)
    }

    /**
     * Only raises the flag; the loop sees it after its next successful read, deletes saveFile and
     * reports ERR_CANCELLED.
     */
    public fun cancel() {
        cancelled = true
    }

    /**
     * The flag stays set on this instance, so it also applies to later start calls.
     */
    public fun startIgnoringSize(listener: OnDownloadListener?, allowUnknownSize: Boolean) {
        this.allowUnknownSize = allowUnknownSize
        start(listener)
    }

    /**
     * Failing to create the parent directory posts ERR_FILE_PATH and schedules nothing; a path
     * with no parent skips the check.
     */
    public fun start(listener: OnDownloadListener?) {
        val parent: File? = saveFile.parentFile
        if (parent != null) {
            if (!parent.exists()) {
                val result: Boolean = parent.mkdirs()
                if (!result) {
                    listener?.let { listener1 ->
                        ThreadUtils.getInstance().postToMain {
                            listener1.onFail("ERR_FILE_PATH", "Invalid file path")
                        }
                    }
                    return
                }
            }
        }

        val downloader = this@FileDownloader
        ThreadUtils.getInstance()
            .executeOnPool { this@FileDownloader.runDownload(downloader, listener) }
    }

    /**
     * Runs on a pool thread. Every call, including a redirect recursion, resets both counters
     * before opening its own connection.
     */
    private fun download(downloadUrl: String, listener: OnDownloadListener?) {
        val url: URL
        try {
            url = URL(downloadUrl)
        } catch (e: MalformedURLException) {
            LgGallery.log.error(e)
            listener?.let { listener1 ->
                ThreadUtils.getInstance().postToMain {
                    this@FileDownloader.notifyUrlError(
                        listener1,
                        e
                    )
                }
            }
            return
        }

        bytesDownloaded = 0
        contentLength = 0
        var inStream: InputStream? = null
        var randomAccessFile: RandomAccessFile? = null
        var conn: HttpURLConnection? = null
        try {
            // 打开 http 连接
            conn = url.openConnection() as HttpURLConnection
            conn.connectTimeout = 5000
            conn.readTimeout = 30000
            conn.requestMethod = "GET"
            conn.setRequestProperty("Referer", downloadUrl)
            conn.setRequestProperty("Charset", "UTF-8")
            conn.connect()
            // 解析 response 的 header
            val headerMap: Map<String, String> = collectHeaders(conn)
            parseHeaders(headerMap)
            logHeaderMap(headerMap)
            val code = conn.responseCode
            val resMessage = conn.responseMessage
            if (code != 200) {
                // Any other non-200 code fails as "ERR_HTTP_" plus the code, e.g. 404 gives
                // ERR_HTTP_404 with the server's reason phrase.
                if (code == 301 || code == 302) {
                    if (!TextUtils.isEmpty(redirectUrl) && redirectCount < 5) {
                        // 302 转发，自动重定向下载
                        redirectCount++
                        download(redirectUrl!!, listener)
                        return
                    }
                    listener?.let { listener1 ->
                        ThreadUtils.getInstance().postToMain {
                            this@FileDownloader.notifyRedirectFailure(listener1, code, resMessage)
                        }
                    }
                    return
                }
                listener?.let { listener1 ->
                    ThreadUtils.getInstance().postToMain {
                        this@FileDownloader.notifyHttpError(listener1, code, resMessage)
                    }
                }
                return
            }
            contentLength = conn.contentLength
            // Rejects both a missing length (-1) and an empty body (0) unless allowUnknownSize was
            // set.
            if (contentLength <= 0 && !this.allowUnknownSize) {
                // 非法的文件长度
                listener?.let { listener1 ->
                    ThreadUtils.getInstance().postToMain {
                        listener1.onFail("ERR_FILE_SIZE", "Invalid file size")
                    }
                }
                return
            }

            randomAccessFile = RandomAccessFile(saveFile, "rw")
            // setLength also truncates any longer file left at the same path, so no stale bytes
            // remain past the new content.
            if (contentLength > 0) {
                randomAccessFile.setLength(contentLength.toLong())
            } else {
                randomAccessFile.setLength(0)
            }
            inStream = conn.inputStream
            listener?.let { listener1 ->
                ThreadUtils.getInstance().postToMain {
                    listener1.onStart()
                }
            }
            val buffer = ByteArray(1024)
            while (true) {
                val readSize = inStream.read(buffer, 0, buffer.size)
                if (readSize == -1) {
                    // download complete
                    listener?.let { listener1 ->
                        val ext = fileExtension
                        // E.g. Content-Type image/svg+xml yields the extension "svg+xml", which
                        // becomes "svg"; the field is changed before posting because
                        // notifyComplete reads it later on the main thread.
                        if (ext != null && ext.contains("svg", ignoreCase = true)) {
                            // svg类型统一处理为 svg 的后缀
                            fileExtension = "svg"
                        }
                        ThreadUtils.getInstance().postToMain {
                            this@FileDownloader.notifyComplete(listener1, this@FileDownloader)
                        }
                    }
                    break
                }

                // Checked after a read, so the chunk just read is dropped together with the
                // partial file.
                if (cancelled) {
                    // 用户主动取消
                    saveFile.delete()
                    listener?.let { listener1 ->
                        ThreadUtils.getInstance().postToMain {
                            listener1.onFail("ERR_CANCELLED", "Download was cancelled")
                        }
                    }
                    return
                }

                randomAccessFile.write(buffer, 0, readSize)
                bytesDownloaded += readSize
                // 回调下载的进度
                if (contentLength > 0 && listener != null) {
                    // E.g. 512 of 2048 bytes gives 0.25; the value reaches 1f only when the
                    // server's length was exact.
                    listener.onProgress(bytesDownloaded * 1f / contentLength)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            LgGallery.log.error(e)
            saveFile.delete()
            listener?.let { listener1 ->
                ThreadUtils.getInstance().postToMain {
                    this@FileDownloader.notifyConnectionError(listener1, e)
                }
            }
            return
        } finally {
            IoUtils.closeQuietly(inStream)
            IoUtils.closeQuietly(randomAccessFile)
            conn?.disconnect()
        }

        return
    }

    /**
     * Reads the fields when the posted task runs on the main thread, not when it was posted.
     */
    private fun notifyComplete(listener: OnDownloadListener, downloader: FileDownloader) {
        listener.onComplete(downloader.fileName, downloader.fileExtension)
    }

    private fun notifyConnectionError(listener: OnDownloadListener, e: IOException) {
        // Falls back to toString when the exception carries no message.
        val message = e.message ?: e.toString()
        listener.onFail("ERR_CONNECTION", message)
    }

    private fun notifyUrlError(listener: OnDownloadListener, e: MalformedURLException) {
        val message = e.message!!
        listener.onFail("ERR_URL_FORMAT", message)
    }

    private fun notifyRedirectFailure(listener: OnDownloadListener, code: Int, resMessage: String) {
        listener.onFail("ERR_HTTP_$code", resMessage)
    }

    private fun notifyHttpError(listener: OnDownloadListener, code: Int, resMessage: String) {
        listener.onFail("ERR_HTTP_$code", resMessage)
    }

    /**
     * Clears the header-derived fields first so values from an earlier response, such as the one
     * before a redirect, do not carry over.
     */
    private fun parseHeaders(map: Map<String, String>) {
        fileExtension = null
        fileName = null
        redirectUrl = null
        var contentType: String? = null
        var contentDisposition: String? = null
        var location: String? = null
        for ((key, value) in map) {
            val v: String = value
            if ("Content-Type".equals(key, ignoreCase = true)) {
                contentType = v
            }
            if ("Content-Disposition".equals(key, ignoreCase = true)) {
                contentDisposition = v
            }
            if ("Location".equals(key, ignoreCase = true)) {
                location = v
            }
        }

        if (contentType != null) {
            // Only the first segment containing "/" is used, e.g. "text/html; charset=UTF-8" gives
            // "html"; a value ending in "/" leaves fileExtension null.
            val arr = contentType.split(";")
            for (s1 in arr) {
                // 暂时使用 `/` 来定位文件类型
                if (s1.contains("/")) {
                    val index = s1.lastIndexOf("/")
                    if (index != -1 && index < s1.length - 1) {
                        fileExtension = s1.substring(index + 1).replace("\"", "")
                    }
                    break
                }
            }
        }

        // Content-Disposition:attachment; filename="example.svg"
        if (contentDisposition != null) {
            val arr = contentDisposition.split(";")
            for (part in arr) {
                // E.g. attachment; filename="example.svg" gives the part filename="example.svg";
                // the text after the last "=" with quotes removed is example.svg.
                if (part.contains("filename=")) {
                    val index = part.lastIndexOf("=")
                    if (index != -1 && index < part.length - 1) {
                        fileName = part.substring(index + 1).replace("\"", "")
                    }
                    break
                }
            }
        }

        if (location != null) {
            // 去除 location 首尾的空白字符
            var index = 0
            var startFound = false
            var endIndex = location.length - 1
            while (index <= endIndex) {
                // The first phase walks index forward to the first non-blank character, the second
                // walks endIndex backward, and the loop ends when they meet or a non-blank end is
                // found.
                val ch = if (!startFound) location[index] else location[endIndex]
                val isBlank = ch <= ' '
                if (!startFound) {
                    if (!isBlank) {
                        startFound = true
                    } else {
                        index++
                    }
                } else if (!isBlank) {
                    break
                } else {
                    endIndex--
                }
            }
            val trimmed = location.subSequence(index, endIndex + 1).toString()
            redirectUrl = trimmed.replace("\"", "")
        }
    }

    public companion object {
        private const val logTag: String = "FileDownloader"

        private fun logDebug(msg: String) {
            // Header logging is suppressed in production builds.
            if (!AppContext.isProd()) {
                LgGallery.log.debug(logTag, msg)
            }
        }

        private fun logHeaderMap(map: Map<String, String>) {
            for ((key, value) in map) {
                // HttpURLConnection reports the status line with a null key, so that entry is
                // logged without a "key:" prefix.
                logDebug((if (key != null) "$key:" else "") + value)
            }
        }

        /**
         * Walks header indices until getHeaderField returns null. A repeated header name keeps its
         * first position in the LinkedHashMap but takes the last value.
         */
        private fun collectHeaders(connection: HttpURLConnection): Map<String, String> {
            val map: MutableMap<String, String> = LinkedHashMap()
            var i = 0
            while (true) {
                val method = connection.getHeaderField(i) ?: break
                map.put(connection.getHeaderFieldKey(i), method)
                ++i
            }
            return map
        }
    }
}
