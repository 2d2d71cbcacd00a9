/*
 * Queues JSON log strings and appends them to files under a log directory from a single background
 * thread, which the first enqueue or flush starts. Each string is written with a trailing comma
 * into a file whose name ends in the temp suffix, and is encrypted first when uploads are enabled.
 * Closing a file renames the temp suffix to the final one. The writer thread drains the queue in
 * batches and closes the current file once it passes the size limit or is older than the flush
 * interval; at startup it can reuse a recent temp file. flush() posts an empty marker and waits on
 * a shared lock until the thread has finalized pending temp files or five seconds pass.
 */
package com.nio.lego.lib.bocote.internal

import android.text.TextUtils
import android.util.Log
import com.nio.lego.lib.bocote.BocConfig
import com.nio.lego.lib.core.utils.FileUtils
import com.nio.lego.lib.core.utils.IoUtils
import com.nio.lego.lib.core.utils.KeyStoreUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class FileWriter private constructor(builder: Builder) {

    /**
     * Unbounded queue shared by callers and the writer thread; the empty strings that flush()
     * posts are skipped by writeLines.
     */
    private val queue: BlockingQueue<String> = LinkedBlockingQueue()
    private var writerThread: Thread? = null
    /**
     * Keeps a second writer thread from starting; writeLoop clears it on exit, so the next enqueue
     * or flush starts a fresh thread.
     */
    private val started = AtomicBoolean()
    /**
     * Set by flush() and cleared by the writer thread when it answers the request; a flush call
     * that finds it already set returns at once without waiting.
     */
    private val flushRequested = AtomicBoolean(false)
    /**
     * Monitor that flush() waits on and that writeLoop notifies after finalizing pending files.
     */
    private val lock = Object()

    private val qosChecker: QosChecker
    private val flushIntervalMillis: Long
    private val maxLineLength: Long
    private val maxFileSize: Long

    /**
     * When true, expired files are removed each time the writer thread closes a file on the
     * interval timer, but not on a size-triggered close.
     */
    private var autoCleanup: Boolean // true for auto clean task
    private var retentionMillis: Long = BocConfig.retentionMillis // 文件保留时间

    private val logDir: String
    private val logPrefix: String?
    private val tempSuffix: String
    private val finalSuffix: String?

    private var currentFile: FileInfo? = null

    init {
        qosChecker = QosChecker(builder.qosRate, builder.qosWindow, builder.qosReset)
        flushIntervalMillis = builder.flushInterval
        maxLineLength = builder.maxLineLength
        maxFileSize = builder.maxFileSize
        // logDir and tempSuffix must be set on the builder, or construction fails with a
        // NullPointerException.
        logDir = builder.logDir!!
        logPrefix = builder.logPrefix
        tempSuffix = builder.tempSuffix!!
        finalSuffix = builder.finalSuffix
        autoCleanup = builder.autoCleanup
        retentionMillis = builder.retention
    }

    /**
     * The rate check runs only when stats are enabled; a string the QoS checker rejects is
     * dropped, not retried, and the thread is started either way.
     */
    fun enqueue(jsonString: String) {
        val bocConfig = BocConfig
        if (bocConfig.isStatEnabled && !qosChecker.allow(jsonString)) {
            if (bocConfig.isDebug) {
                Log.w("Bocote", "Too much log, slow down...")
            }
        } else {
            queue.add(jsonString)
        }

        startThread()
    }

    /**
     * Holding lock while adding the marker means writeLoop, which must take the same lock to
     * notify, cannot notify before this caller is waiting, so the wakeup is not missed.
     */
    fun flush() {
        startThread()
        synchronized(lock) {
            if (flushRequested.compareAndSet(false, true)) {
            queue.add("")
                try {
                    lock.wait(5000)
                } catch (e: Exception) {
                    flushRequested.set(false)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Interrupting makes the writer's next timed poll throw, which ends writeLoop; the QoS window
     * then restarts from now.
     */
    fun stop() {
        writerThread?.interrupt()
        qosChecker.reset()
    }

    /**
     * compareAndSet lets only one caller create the thread, even when enqueue calls race.
     */
    private fun startThread() {
        if (started.compareAndSet(false, true)) {
            writerThread = Thread(Runnable { writeLoop(this@FileWriter) })
            writerThread!!.start()
        }
    }

    /**
     * Walks the log directory in comparator order and judges each file's age by the timestamp
     * parsed from its name, not by file metadata.
     */
    private fun cleanExpiredFiles() {
        val dir = logDir
        val parentDir = File(dir)
        if (!parentDir.exists() || !parentDir.isDirectory) {
            return
        }

        val filelist = parentDir.list()
        if (filelist == null || filelist.isEmpty()) {
            return
        }

        val fileNames: MutableList<String> = ArrayList(Arrays.asList(*filelist))
        fileNames.sortWith(BocUtils.getTimestampComparator())

        for (fileName in fileNames) {
            val filePath = FileUtils.joinPath(dir, fileName)
            val fileTime = BocUtils.parseTimestamp(fileName)
            val age = System.currentTimeMillis() - fileTime
            if (age > retentionMillis) {
                if (BocConfig.isDebug) {
                    Log.i("Bocote", "Deleting expired file $filePath")
                }
                FileUtils.deletePath(filePath)
            }

            // Temp files more than one minute past the flush interval get the final suffix;
            // example: with a 30000 ms interval, a file stamped 100000 ms ago is renamed because
            // 100000 > 90000.
            if (fileName.contains(tempSuffix) && age > flushIntervalMillis + 60 * 1000) {
                // 修改临时文件的后缀名为正式文件
                val updateName = filePath.replace(tempSuffix, finalSuffix!!)
                val tmp = File(filePath)
                tmp.renameTo(File(updateName))
            }
        }
    }

    /**
     * Returns whether the rename succeeded; the FileInfo is cleared either way, so every caller
     * also drops its reference.
     */
    private fun closeFile(stat: FileInfo?): Boolean {
        var result = false
        if (stat != null) {
            IoUtils.closeQuietly(stat.stream)
            // 修改临时文件的后缀名为正式文件
            val updateName = stat.filePath!!.replace(tempSuffix, finalSuffix!!)
            val updateFile = File(updateName)
            result = stat.file!!.renameTo(updateFile)
            stat.clear()
            if (BocConfig.isDebug) {
                Log.i("Bocote", "Close file " + updateFile.path)
            }
        }

        return result
    }

    /**
     * Replaces a plain file sitting at the directory path, creates the directory, and opens a new
     * temp file in append mode; returns null if either step fails.
     */
    private fun createFile(): FileInfo? {
        val file = FileInfo()
        file.size = 0

        val bocConfig = BocConfig
        val userLogFileName = bocConfig.userLogFileName

        val dir = logDir
        val parentDir = File(dir)
        if (parentDir.isFile) {
            if (!parentDir.delete()) return null
        }

        if (!parentDir.exists() && !parentDir.mkdirs()) {
            return null
        }

        file.fileName = logPrefix + "_" + userLogFileName + "_" + System.currentTimeMillis() + tempSuffix
        file.filePath = FileUtils.joinPath(dir, file.fileName!!)
        file.file = File(file.filePath!!)
        // lastWriteTime is set only at creation, so writeLoop closes the file one interval after
        // it was created, however recently it was written.
        file.lastWriteTime = System.currentTimeMillis()
        try {
            file.stream = BufferedOutputStream(FileOutputStream(file.file, true))
            if (bocConfig.isDebug) {
                Log.i("Bocote", "Created new file " + file.filePath)
            }

            return file
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Gets written data into final-suffix files before flush() returns; an empty current file
     * stays open and is skipped by the name check.
     */
    private fun finalizePendingFiles() {
        if (BocConfig.isDebug) {
            Log.i("Bocote", "Flushing file")
        }

        if (currentFile != null) {
            if (currentFile!!.size > 0) {
                closeFile(currentFile)
                currentFile = null
            }
        }

        val dir = logDir
        val parentDir = File(dir)
        if (!parentDir.exists() || !parentDir.isDirectory) {
            return
        }

        val filelist = parentDir.list()
        if (filelist == null || filelist.isEmpty()) {
            return
        }

        val fileNames: MutableList<String?> = ArrayList(Arrays.asList(*filelist))
        Collections.sort(fileNames, BocUtils.getTimestampComparator())

        for (fileName in fileNames) {
            if (fileName!!.contains(tempSuffix) && fileName != currentFile?.fileName) {
                val filePath = FileUtils.joinPath(dir, fileName)

                // 修改临时文件的后缀名为正式文件
                val tmp = File(filePath)
                val updateName = filePath.replace(tempSuffix, finalSuffix!!)
                tmp.renameTo(File(updateName))
            }
        }
    }

    /**
     * Reuses the last name in comparator order only if it is a temp file for the current user log
     * name and its timestamp is less than one flush interval old; example: with a 60000 ms
     * interval, a file stamped 20000 ms ago is reopened, one stamped 70000 ms ago is not.
     */
    private fun openLastFile(): FileInfo? {
        val file = FileInfo()
        file.size = 0

        val bocConfig = BocConfig
        val userLogFileName = bocConfig.userLogFileName

        val dir = logDir
        val parentDir = File(dir)
        if (parentDir.isFile) {
            if (!parentDir.delete()) return null
        }

        if (!parentDir.exists() && !parentDir.mkdirs()) {
            return null
        }

        val filelist = parentDir.list()
        if (filelist == null || filelist.isEmpty()) {
            return null
        }

        val fileNames: MutableList<String?> = ArrayList(Arrays.asList(*filelist))
        Collections.sort(fileNames, BocUtils.getTimestampComparator())

        val fileName = fileNames[fileNames.size - 1]
        if (fileName!!.contains(tempSuffix) && fileName.contains(userLogFileName)) {
            if ((System.currentTimeMillis() - BocUtils.parseTimestamp(fileName)) < flushIntervalMillis) {
                file.lastWriteTime = BocUtils.parseTimestamp(fileName)
                file.fileName = fileName
                file.filePath = FileUtils.joinPath(dir, file.fileName!!)
                file.file = File(file.filePath!!)
                // Seeding size from the existing length keeps the maxFileSize check correct across
                // restarts.
                file.size = file.file!!.length()
                try {
                    file.stream = BufferedOutputStream(FileOutputStream(file.file, true))
                    if (bocConfig.isDebug) {
                        Log.i("Bocote", "use last file " + file.filePath)
                    }

                    return file
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        }

        return null
    }

    /**
     * Lines shorter than 2 or longer than maxLineLength are dropped; an IO or crypto failure
     * abandons the rest of the batch without requeuing it.
     */
    private fun writeLines(lines: ArrayList<String>) {
        if (lines.isEmpty()) return

        for (text in lines) {
            if (!TextUtils.isEmpty(text)) {
                val lineLength = text.length
                // 日志单条长度异常者，不写入文件
                if (lineLength > maxLineLength || lineLength < 2) {
                    continue
                }

                // A file is created lazily, only for a line that passes the length check.
                if (currentFile == null) {
                    currentFile = createFile()
                }

                if (currentFile == null) {
                    return
                }

                val data: String
                try {
                    data = if (BocConfig.isUploadEnabled) {
                        // Each record ends with a comma, so the file holds comma-separated
                        // entries, each encrypted on its own when uploading.
                        KeyStoreUtils.instance.encryptFast(text) + ","
                    } else {
                        "$text,"
                    }

                    currentFile!!.stream!!.write(data.toByteArray())
                } catch (e: IOException) {
                    e.printStackTrace()
                    return
                } catch (e: GeneralSecurityException) {
                    e.printStackTrace()
                    return
                }
                // size counts the characters of data, not its encoded bytes.
                currentFile!!.size += data.length
            }

            if (currentFile != null) {
                // Checked after each line, so a file can overshoot the limit by one line: with a
                // limit of 1000, a size of 990 plus a 50-character line reaches 1040 and the file
                // is closed.
                if (currentFile!!.size > maxFileSize) {
                    closeFile(currentFile)
                    currentFile = null
                }
            }
        }

        // Flushing once per batch rather than per line keeps the buffering useful.
        if (currentFile != null) {
            if (currentFile!!.size > 0) {
                try {
                    currentFile!!.stream!!.flush()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Numeric settings default to 0 and are taken as given, with no range checks.
     */
    class Builder {
        var qosRate: Long = 0
        var qosWindow: Long = 0
        var qosReset: Long = 0
        var flushInterval: Long = 0
        var maxLineLength: Long = 0
        var maxFileSize: Long = 0

        var logDir: String? = null
        var logPrefix: String? = null
        var tempSuffix: String? = null
        var finalSuffix: String? = null
        var autoCleanup = false
        var retention: Long = BocConfig.retentionMillis

        fun withQosRate(qosRate: Long): Builder {
            this.qosRate = qosRate
            return this
        }

        fun withQosWindow(qosWindow: Long): Builder {
            this.qosWindow = qosWindow
            return this
        }

        fun withQosReset(qosReset: Long): Builder {
            this.qosReset = qosReset
            return this
        }

        fun withLogDir(logDir: String?): Builder {
            this.logDir = logDir
            return this
        }

        fun withTempSuffix(tempSuffix: String?): Builder {
            this.tempSuffix = tempSuffix
            return this
        }

        fun withFinalSuffix(finalSuffix: String?): Builder {
            this.finalSuffix = finalSuffix
            return this
        }

        fun build(): FileWriter {
            return FileWriter(this)
        }

        fun withAutoCleanup(autoCleanup: Boolean): Builder {
            this.autoCleanup = autoCleanup
            return this
        }

        fun withRetention(retention: Long): Builder {
            this.retention = retention
            return this
        }

        fun withLogPrefix(logPrefix: String?): Builder {
            this.logPrefix = logPrefix
            return this
        }

        fun withFlushInterval(flushInterval: Long): Builder {
            val bocConfig = BocConfig
            // The argument is ignored in debug mode.
            this.flushInterval = if (bocConfig.isDebug) {
                // 调试模式下改用 BocConfig 配置的间隔
                bocConfig.retryIntervalMillis
            } else {
                flushInterval
            }

            return this
        }

        fun withMaxFileSize(maxFileSize: Long): Builder {
            this.maxFileSize = maxFileSize
            return this
        }

        fun withMaxLineLength(maxLineLength: Long): Builder {
            this.maxLineLength = maxLineLength
            return this
        }
    }

    /**
     * clear() drops every reference but leaves lastWriteTime unchanged.
     */
    class FileInfo {
        var file: File? = null
        var fileName: String? = null
        var filePath: String? = null
        var stream: BufferedOutputStream? = null
        var size: Long = 0
        var lastWriteTime: Long = 0 // 新建日志文件时间

        fun clear() {
            file = null
            fileName = null
            filePath = null
            stream = null
            size = 0
        }
    }

    companion object {
        /**
         * Runs on the writer thread until interrupted, first trying to resume the last temp file
         * from an earlier run.
         */
        private fun writeLoop(writer: FileWriter) {
            if (BocConfig.isDebug) {
                Log.i("Bocote", "FileWriter thread started")
            }

            var fatalError = false
            val dequeuedLines = ArrayList<String>()
            writer.currentFile = writer.openLastFile()

            while (!fatalError) {
                try {
                    dequeuedLines.clear()
                    // Blocks only when nothing is queued, so a busy queue is drained without
                    // waiting; a null result means the interval passed with no input.
                    if (writer.queue.isEmpty()) {
                        val line = writer.queue.poll(writer.flushIntervalMillis, TimeUnit.MILLISECONDS)
                        if (line != null) {
                            dequeuedLines.add(line)
                        }
                    }

                    while (!writer.queue.isEmpty()) {
                        val line = writer.queue.poll()
                        dequeuedLines.add(line)
                    }
                } catch (e: InterruptedException) {
                    fatalError = true
                    e.printStackTrace()
                }
                writer.writeLines(dequeuedLines)

                if (writer.currentFile != null) {
                    // Example: with a 30000 ms interval, a file created at time 0 that holds data
                    // is closed and renamed on the first pass after 30000 ms.
                    if (writer.currentFile!!.size > 0 && (System.currentTimeMillis() - writer.currentFile!!.lastWriteTime) > writer.flushIntervalMillis) {
                        writer.closeFile(writer.currentFile)
                        writer.currentFile = null

                        if (writer.autoCleanup) {
                            writer.cleanExpiredFiles()
                        }
                    }
                }

                // A flush is answered only with the queue empty, so lines enqueued before it have
                // been written; notifyAll wakes every caller waiting in flush().
                if (writer.queue.isEmpty() && writer.flushRequested.compareAndSet(true, false)) {
                    writer.finalizePendingFiles()
                    synchronized(writer.lock) {
                        writer.lock.notifyAll()
                    }
                }
            }

            Log.i("Bocote", "FileWriter thread exit")
            // Resetting started lets a later enqueue or flush start a new thread.
            writer.closeFile(writer.currentFile)
            writer.writerThread = null
            writer.currentFile = null
            writer.started.set(false)
        }
    }
}
