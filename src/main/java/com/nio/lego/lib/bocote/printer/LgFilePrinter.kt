/*
 * Turns log calls into JSON entries and queues them on the shared LgFileWriter singleton, and
 * offers static helpers to flush, list, delete and package the resulting files. print splits
 * messages into chunks and builds each entry with buildLogJson, which adds the time, level,
 * process, thread, a counter value and any common params from the callback. Each helper flushes
 * the writer before asking LgFileSender for files, so queued entries reach disk first.
 */
package com.nio.lego.lib.bocote.printer

import android.os.Process
import android.text.TextUtils
import android.util.Log
import com.nio.lego.lib.bocote.BocConfig
import com.nio.lego.lib.bocote.CommonParamCallback
import com.nio.lego.lib.bocote.internal.BocUtils
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.DeviceUtils
import com.nio.lego.lib.core.utils.FileUtils
import com.nio.lego.lib.core.utils.IoUtils
import com.nio.lego.lib.core.utils.JsonUtils
import com.nio.lego.lib.core.utils.KeyStoreUtils
import com.nio.lego.lib.core.utils.ZipUtils
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Properties
import java.util.TimeZone
import java.util.concurrent.TimeUnit

open class LgFilePrinter(private val callback: CommonParamCallback? = null) : BasePrinter() {

    /**
     * Synchronized on this printer instance, so concurrent print calls on it build their entries
     * one at a time.
     */
    @Synchronized
    private fun buildLogJson(level: Int, tag: String, msg: String): String {
        val jsonObject = Properties()
        jsonObject["logtime"] = formatTimestamp(System.currentTimeMillis())
        jsonObject["level"] = levelName(level)
        jsonObject["tag"] = tag
        jsonObject["msg"] = msg
        jsonObject["device_id"] = DeviceUtils.getDeviceId()
        jsonObject["app_id"] = AppContext.getAppId()
        jsonObject["processName"] = currentProcessName
        jsonObject["threadName"] = Thread.currentThread().name
        // The counter lives in the writer singleton, so every printer shares one sequence,
        // starting at 1 for the process.
        jsonObject["counter"] = LgFileWriter.instance.nextCounter()

        (callback?.getCommonParams()?.let {
            // Common params are merged last, so a callback key such as level or msg replaces the
            // built-in value.
            jsonObject.putAll(it)
        })

        return JsonUtils.toJson(jsonObject)
    }

    override fun print(level: Int, tag: String, msg: String?, tr: Throwable?) {
        if (msg != null) {
            // Long messages are written as several entries of at most CHUNK_SIZE chars
            run {
                var i = 0
                while (i < msg.length) {
                    // len is clamped to msg.length. For example, a 200,000-char message gives the
                    // segments [0,81920), [81920,163840) and [163840,200000), each its own entry
                    // with the same tag. An empty message writes nothing.
                    var len = i + CHUNK_SIZE
                    if (len > msg.length) {
                        len = msg.length
                    }
                    val seg = msg.substring(i, len)
                    LgFileWriter.instance.write(buildLogJson(level, tag, seg))
                    i = len
                }
            }
        }
        // The stack trace goes out as one entry that is not chunked, and its tag is
        // BocUtils.shortHash of the trace text instead of the caller's tag.
        if (tr != null) {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            tr.printStackTrace(pw)
            LgFileWriter.instance.write(
                buildLogJson(
                    level,
                    BocUtils.shortHash(sw.toString()),
                    sw.toString()
                )
            )
        }
    }

    /**
     * INFO and any unrecognized priority both map to INFO.
     */
    private fun levelName(level: Int): String {
        return when (level) {
            Log.VERBOSE -> "VERBOSE"
            Log.DEBUG -> "DEBUG"
            Log.WARN -> "WARN"
            Log.ERROR -> "ERROR"
            Log.ASSERT -> "ASSERT"
            else -> "INFO"
        }
    }

    companion object {
        private const val CHUNK_SIZE = 81920

        /**
         * Computed once per process. /proc/self/cmdline holds NUL-separated arguments, so the text
         * before the first NUL is the process name. An empty result or a read error falls back to
         * the pid as text.
         */
        private val currentProcessName: String by lazy {
            try {
                File("/proc/self/cmdline").readText().substringBefore('\u0000').trim()
                    .ifEmpty { Process.myPid().toString() }
            } catch (e: Exception) {
                Process.myPid().toString()
            }
        }

        /**
         * Local time with milliseconds and no zone offset. A new formatter is made on each call
         * because SimpleDateFormat is not thread-safe to share.
         */
        fun formatTimestamp(timeStamp: Long): String {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
            format.timeZone = TimeZone.getDefault()
            return format.format(timeStamp)
        }

        /**
         * Deletes whatever listFilesInRange returns for the last 365 days. That list is capped to
         * the newest files within 20 MiB, and timestamps exactly on the bounds are excluded.
         */
        fun deleteExpiredLogs() {
            LgFileWriter.instance.flush()
            LgFileSender.listFilesInRange(
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(365L),
                System.currentTimeMillis(),
                false
            )?.forEach {
                it.delete()
            }
        }

        fun listLogFiles(start: Long, end: Long): List<File>? {
            LgFileWriter.instance.flush()
            return LgFileSender.listFilesInRange(start, end)
        }

        /**
         * Appends the text of each source file to a temporary file in the internal cache with the
         * same name as destFilePath, then zips it to destFilePath with aesKey as the password. The
         * temporary file is deleted even if this throws.
         */
        @Throws(Exception::class)
        fun packLogFiles(
            srcFiles: List<File>,
            destFilePath: String, aesKey: String, aesIv: String
        ) {
            val dir = FileUtils.getInternalCachePath("")
            val tempFilePath = dir + File(destFilePath).name
            val bos = BufferedOutputStream(FileOutputStream(tempFilePath, true))
            try {
                val fileDataStr = StringBuilder()
                val result = StringBuilder()
                val array = CharArray(1024)
                for (file in srcFiles) {
                    val reader =
                        BufferedReader(InputStreamReader(FileInputStream(file), StandardCharsets.UTF_8))
                    fileDataStr.clear()
                    result.clear()
                    try {
                        var nRead: Int
                        // Reads the whole file as UTF-8 in 1024-char blocks. Both builders are
                        // reused and cleared for each file.
                        while ((reader.read(array).also { nRead = it }) != -1) {
                            fileDataStr.append(String(array, 0, nRead))
                        }

                        if (fileDataStr.isNotEmpty()) {
                            if (BocConfig.isUploadEnabled) {
                                // The file holds comma-separated encrypted entries
                                val encryptionArray = fileDataStr.toString().split(",")
                                for (index in encryptionArray.indices) {
                                    // Blank pieces, such as the one after a trailing comma, are
                                    // skipped. Entries that decrypt to empty text are dropped, and
                                    // the rest are written one per line.
                                    val decrypted =
                                        if (!encryptionArray[index].isBlank())
                                            KeyStoreUtils.instance.decryptFast(encryptionArray[index])
                                        else ""
                                    if (!TextUtils.isEmpty(decrypted)) {
                                        result.append(decrypted).append("\n")
                                    }
                                }
                                if (result.isNotEmpty()) {
                                    bos.write(result.toString().toByteArray())
                                }
                            } else {
                                result.append(fileDataStr)
                                if (result.isNotEmpty()) {
                                    bos.write(result.toString().toByteArray())
                                }
                            }
                        }
                    } finally {
                        IoUtils.closeQuietly(reader)
                    }
                }
                // Closed before zipping so that all buffered bytes are in the temporary file. The
                // close in finally covers the exception path.
                IoUtils.closeQuietly(bos)
                val pkgFile = File(tempFilePath)
                val destFile = File(destFilePath)
                ZipUtils.zipWithPassword(pkgFile, destFile, aesKey)
            } finally {
                IoUtils.closeQuietly(bos)
                FileUtils.deletePath(tempFilePath)
            }
        }
    }
}
