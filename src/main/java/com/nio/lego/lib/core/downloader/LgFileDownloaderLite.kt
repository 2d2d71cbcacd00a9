/*
 * Downloads one URL over HTTP GET into a fixed file path and reports start, progress, completion
 * or failure through an OnDownloadListener. start makes sure the parent directory exists, then
 * runs doStart on the IO dispatcher. doStart reads and parses the response headers, follows up to
 * five redirects by calling itself, and streams the body into a RandomAccessFile. Header parsing
 * fills the shared fileName, fileSuffix and redirectUrl fields. cancel sets a flag that the read
 * loop checks and cancels the scope that every callback is launched into.
 */
package com.nio.lego.lib.core.downloader

import android.text.TextUtils
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.core.utils.IoUtils
import com.nio.lego.lib.core.utils.StringUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLConnection
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 下载文件
 *
 * @param origDownloadUrl 下载地址
 * @param fileSavePath 文件存储路径，包括文件名
 */
class LgFileDownloaderLite(private val origDownloadUrl: String, fileSavePath: String) {
    /**
     * Every callback except onProgress is posted to the main thread through this scope, so
     * cancelling it also drops callbacks that were launched but have not run yet.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val saveFile: File = File(fileSavePath)
    /**
     * Set on the caller's thread and read on the IO thread once per chunk, which is why it is
     * volatile.
     */
    @Volatile
    private var cancelled = false
    /**
     * Both counters are reset at the start of each doStart call, so a redirected attempt starts
     * again from zero.
     */
    private var downloadedBytes = 0 // 已下载大小
    private var contentLength = 0 // 下载文件的总大小
    private var fileName: String? = null // 下载文件的文件名
    private var fileSuffix: String? = null // 下载文件的文件后缀
    private var redirectUrl: String? = null // 跳转的URL
    /**
     * Never reset, so the limit of five redirects applies to the whole life of this instance, not
     * to each start call.
     */
    private var redirectCount = 0 // 跳转次数

    /**
     * 开始下载文件
     *
     */
    fun start(listener: OnDownloadListener?) {
        // 确认文件路径存在，如果不存在则建立
        val parentFile = saveFile.parentFile
        // If the directory cannot be created, only onFail is posted and no download coroutine is
        // launched.
        if (parentFile != null && !parentFile.exists()) {
            if (!parentFile.mkdirs()) {
                listener?.apply {
                    scope.launch(Dispatchers.Main) {
                        listener.onFail("ERR_FILE_PATH", "Invalid file path")
                    }
                }
                return
            }
        }

        scope.launch(Dispatchers.IO) {
            doStart(origDownloadUrl, listener)
        }
    }

    companion object {
        private const val LOG_TAG = "LgFileDownloader"

        private fun debugLog(msg: String) {
            if (AppContext.isDebug()) {
                CoreLog.instance.logger
                    .debug(LOG_TAG, msg)
            }
        }

        /**
         * 读取http连接的header信息
         */
        private fun readHeaders(conn: HttpURLConnection): Map<String, String> {
            val headers: MutableMap<String, String> = LinkedHashMap()
            // Walks the header fields by index until getHeaderField returns null. The key at index
            // 0 may be null for the status line, which is why logHeaderEntries checks for a null
            // key.
            var i = 0
            while (true) {
                val value = conn.getHeaderField(i) ?: break
                headers[conn.getHeaderFieldKey(i)] = value
                i++
            }
            return headers
        }

        private fun logHeaderEntries(headers: Map<String, String>) {
            var key: String?
            var value: String
            for (item in headers) {
                key = item.key
                value = item.value
                debugLog(if (key != null) "$key:$value" else value)
            }
        }
    }

    /**
     * Runs on the IO dispatcher. It calls itself again on a 301 or 302 redirect, and its finally
     * block closes this attempt's stream, file and connection only after any nested attempt has
     * returned.
     */
    private fun doStart(downloadUrl: String, listener: OnDownloadListener?) {
        CoreLog.instance.logger
            .debug(LOG_TAG, "doStart url=$downloadUrl")
        var inputStream: InputStream? = null
        var homeUrl: URL? = null
        try {
            homeUrl = URL(downloadUrl)
        } catch (e: MalformedURLException) {
            CoreLog.instance.debugWithThrowable(LOG_TAG, "", e)
            listener?.apply {
                scope.launch(Dispatchers.Main) {
                    listener.onFail("ERR_URL_FORMAT", e.message!!)
                }
            }
            return
        }

        downloadedBytes = 0
        contentLength = 0
        var randOut: RandomAccessFile? = null
        var conn: HttpURLConnection? = null
        var buf: ByteArray
        var len: Int
        var progress: Float = 0f // 下载进度，0～1.0

        try {
            // The headers are parsed right after connect, so redirectUrl is already set by the
            // time the response code is checked below.
            conn = homeUrl!!.openConnection() as HttpURLConnection
            conn.connectTimeout = 5000
            conn.readTimeout = 30000
            conn.requestMethod = "GET"
            conn.setRequestProperty("Referer", downloadUrl)
            conn.setRequestProperty("Charset", "UTF-8")
            conn.connect()
            //读取头部信息
            val headers = readHeaders(conn)
            //解析相应头
            parseHeaders(headers)
            //开启读取相应头输出
            logHeaderEntries(headers)

            val responseCode = conn.responseCode
            val responseMessage = conn.responseMessage
            // A chunked or gzip body may report no usable length (contentLength is -1), so a
            // missing size is only treated as an error when neither encoding is present.
            var isChunked = isChunkedOrGzip(conn)
            when (responseCode) {
                HttpURLConnection.HTTP_OK -> {
                    contentLength = conn.contentLength
                    if (contentLength <= 0 && !isChunked && listener != null) {
                        scope.launch(Dispatchers.Main) {
                            listener.onFail("ERR_FILE_SIZE", "Invalid file size")
                        }
                        return
                    }
                    // The file is opened with "rw" and, when the size is known, set to that length
                    // before any bytes are written.
                    randOut = RandomAccessFile(saveFile, "rw")
                    if (contentLength > 0) {
                        randOut.setLength(contentLength.toLong())
                    }

                    inputStream = conn.inputStream
                    listener?.apply {
                        scope.launch(Dispatchers.Main) {
                            listener.onStart()
                        }
                    }

                    buf = ByteArray(1024)
                    // Reads the body in 1024-byte chunks. Each chunk is written at the current
                    // file position, so the bytes land in order.
                    while ((inputStream.read(buf, 0, buf.size)
                            .also { len = it }) != -1
                    ) {
                        // Cancellation is only seen between chunks. The partial file is deleted
                        // before the failure is reported.
                        if (cancelled) {
                            saveFile.delete()
                            listener?.apply {
                                scope.launch(Dispatchers.Main) {
                                    listener.onFail("ERR_CANCELLED", "Download was cancelled")
                                }
                            }
                            return
                        }
                        // 输出字节到磁盘文件
                        randOut!!.write(buf, 0, len)
                        downloadedBytes += len
                        // 回调进度
                        progress = if (contentLength <= 0) {
                            0f
                        } else {
                            ((downloadedBytes.toFloat() / contentLength.toFloat() * 100).toInt() / 100f)
                        }

                        // Unlike the other callbacks, this one is called directly on the IO
                        // thread.
                        listener?.onProgress(progress)
                    }

                    listener?.apply {
                        // A final 1f is always reported, even when the size was unknown and
                        // progress stayed at 0.
                        if (progress != 1f) {
                            listener.onProgress(1f)
                        }
                        scope.launch(Dispatchers.Main) {
                            listener.onComplete(fileName, fileSuffix)
                        }
                    }
                }
                HttpURLConnection.HTTP_MOVED_TEMP, HttpURLConnection.HTTP_MOVED_PERM -> {
                    // A blank or missing Location, or a sixth redirect, falls through to ERR_HTTP_
                    // with the 301 or 302 status code.
                    if (!TextUtils.isEmpty(redirectUrl) && redirectCount < 5) {
                        redirectCount++
                        doStart(redirectUrl!!, listener)
                    } else {
                        listener?.apply {
                            scope.launch(Dispatchers.Main) {
                                listener.onFail("ERR_HTTP_$responseCode", responseMessage)
                            }
                        }
                    }
                }
                else -> {
                    listener?.apply {
                        scope.launch(Dispatchers.Main) {
                            listener.onFail("ERR_HTTP_$responseCode", responseMessage)
                        }
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            CoreLog.instance.debugWithThrowable(LOG_TAG, "", e)
            // On any I/O error, the partial file is deleted before ERR_CONNECTION is posted. The
            // message falls back to toString when it is null.
            saveFile.delete()
            listener?.apply {
                scope.launch(Dispatchers.Main) {
                    listener.onFail("ERR_CONNECTION", e.message ?: e.toString())
                }
            }
        } finally {
            IoUtils.closeQuietly(inputStream)
            IoUtils.closeQuietly(randOut)
            conn?.disconnect()
        }
    }

    private fun isChunkedOrGzip(connection: URLConnection): Boolean {
        val transferEncoding = connection.getHeaderField("transfer-encoding")
        val contentEncoding = connection.contentEncoding
        return "gzip".equals(contentEncoding, ignoreCase = true) ||
                "chunked".equals(transferEncoding, ignoreCase = true)
    }

    /**
     * 解析响应头
     */
    private fun parseHeaders(headers: Map<String, String>) {
        //请求的意外，响应头的容错处理
        fileSuffix = null
        fileName = null
        redirectUrl = null
        var findContentType: String? = null
        var findContentDisposition: String? = null
        var findLocation: String? = null
        var start: Int

        // Header names are matched ignoring case. If a header appears more than once, the last
        // value seen wins.
        for (pair in headers.entries) {
            if (StringUtils.isSameTextIgnoreCase("Content-Type", pair.key)) {
                findContentType = pair.value
            }
            if (StringUtils.isSameTextIgnoreCase("Content-Disposition", pair.key)) {
                findContentDisposition = pair.value
            }
            if (StringUtils.isSameTextIgnoreCase("Location", pair.key)) {
                findLocation = pair.value
            }
        }

        //找到content-type了，寻找文件后缀名
        if (findContentType != null) {
            // Takes the text after the last slash in the first ';'-separated part that contains a
            // slash. For example, "application/pdf; charset=UTF-8" gives "pdf".
            val items = findContentType.split(";")
                .toTypedArray()
            for (item in items) {
                if (item.contains("/")) {
                    start = item.lastIndexOf("/")
                    if (start != -1 && start < item.length - 1) {
                        fileSuffix = item.substring(start + 1)
                        fileSuffix = fileSuffix!!.replace("\"", "")
                    }
                    break
                }
            }
        }

        //找到Content-Disposition了，寻找文件名filename
        if (findContentDisposition != null) {
            val parts =
                findContentDisposition.split(";")
                    .toTypedArray()
            for (item in parts) {
                // For example, attachment; filename="a.zip" gives the part filename="a.zip". The
                // text after the last '=' is then stripped of quotes to give a.zip.
                if (item.contains("filename=")) {
                    start = item.lastIndexOf("=")
                    if (start != -1 && start < item.length - 1) {
                        fileName = item.substring(start + 1)
                        fileName = fileName!!.replace("\"", "")
                    }
                    break
                }
            }
        }

        if (findLocation != null) {
            //找到Location了
            var leftIndex = 0
            var rightIndex = findLocation.length - 1
            var rightSetted = false
            var ci: Int
            var ch: Char
            while (leftIndex <= rightIndex) {
                ci = if (rightSetted) rightIndex else leftIndex
                ch = findLocation[ci]
                if (!rightSetted) {
                    if (ch <= ' ') {
                        leftIndex++ //忽略前面的空白字符
                    } else {
                        rightSetted = true
                    }
                    continue
                }
                if (ch <= ' ') {
                    rightIndex-- //忽略后面的空白字符
                } else {
                    break
                }
            }
            redirectUrl = findLocation.subSequence(leftIndex, rightIndex + 1).toString()
            redirectUrl = redirectUrl!!.replace("\"", "")
        }
    }

    /**
     * Can be called from any thread. A blocked read is not interrupted; the flag only takes effect
     * when the next chunk arrives.
     */
    fun cancel() {
        cancelled = true
        scope.cancel()
    }

    /**
     * onStart, onComplete and onFail are delivered on the main thread, and onProgress on the
     * download's IO thread.
     */
    interface OnDownloadListener {
        /**
         * 下载开始
         */
        fun onStart()

        /**
         * 下载完毕
         *
         * @param fileName 下载文件的文件名
         * @param fileSuffix 下载文件的文件后缀
         */
        fun onComplete(fileName: String?, fileSuffix: String?)

        /**
         * 下载进度回调
         *
         * @param progress 下载进度，0～1.0
         */
        fun onProgress(progress: Float)

        /**
         * 下载失败
         *
         * @param errCode 错误代码，以 "ERR_" 开头，紧跟的是简短的提示，以大写下划线方式，例如："ERR_HTTP_404" 或 "ERR_CONNECTION"
         * @param errMessage 错误消息
         */
        fun onFail(errCode: String, errMessage: String)
    }
}
