/*
 * Runs a background loop over one directory of timestamp-named files, driven by settings collected
 * through `Builder`. Each pass first deletes files older than `expireAge`, using the time in their
 * names. It then renames pending-tagged files to ready-tagged ones once they are older than
 * `renameAge` plus one minute. Finally it passes ready files, oldest first, to `SendFileCallback`
 * until a size budget is exceeded or a send fails, then sleeps `sleepInterval`. `start` launches
 * at most one loop thread per instance, and only in the main process.
 */
package com.nio.lego.lib.bocote.internal

import android.util.Log
import com.nio.lego.lib.bocote.BocConfig
import com.nio.lego.lib.core.utils.DeviceUtils
import com.nio.lego.lib.core.utils.FileUtils
import java.io.File
import java.io.FilenameFilter
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

internal class FileSender private constructor(builder: Builder) {
    /**
     * Set to true on the first `start` call even outside the main process, so later calls never
     * start a thread.
     */
    private val started = AtomicBoolean()
    private val maxTotalSize: Long
    private val renameAge: Long
    private val sleepInterval: Long
    private val expireAge: Long
    private val directory: String
    private val pendingTag: String?
    private val readyTag: String?
    private val callback: SendFileCallback?

    init {
        maxTotalSize = builder.maxTotalSize
        renameAge = builder.renameAge
        sleepInterval = builder.sleepInterval
        expireAge = builder.expireAge
        // Building without a directory throws here. `pendingTag`, `readyTag` and `callback` are
        // only dereferenced inside the loop, so if they are null the sender thread fails instead.
        directory = builder.directory!!
        pendingTag = builder.pendingTag
        readyTag = builder.readyTag
        callback = builder.callback
    }

    /**
     * The loop never exits. An interrupt during sleep is only printed, and the next pass starts at
     * once.
     */
    private fun runLoop() {
        if (BocConfig.isDebug) {
            Log.i("Bocote", "FileSender thread started")
        }
        while (true) {
            // First, remove expired or stale files
            cleanupDirectory()
            // Send files
            sendFiles()

            try {
                Thread.sleep(sleepInterval)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    private fun cleanupDirectory() {
        val root = directory
        val d = File(root)
        if (!d.exists() || !d.isDirectory) {
            return
        }
        val list = d.list()
        if (list.isNullOrEmpty()) {
            return
        }
        val files = Arrays.asList(*list)
        Collections.sort(
            files,
            BocUtils.getTimestampComparator()
        )
        for (name in files) {
            val fullName = FileUtils.joinPath(root, name)
            // Age comes from the name, not from file metadata. A name with no timestamp gets an
            // age equal to the current time, so it is deleted whenever `expireAge` is below that.
            val age = System.currentTimeMillis() - BocUtils.parseTimestamp(name)
            if (age > expireAge) {
                if (BocConfig.isDebug) {
                    Log.i("Bocote", "Deleting expired file $fullName")
                }
                FileUtils.deletePath(fullName) // Delete file exceeding lifetime
            }
            // With `renameAge` at 300000, a pending file is renamed only when its age exceeds
            // 360000. `replace` swaps every occurrence of `pendingTag` in the full path, including
            // the directory part.
            if (name.contains(pendingTag!!) && age > renameAge + 60 * 1000) { // plus one minute
                val bf = File(fullName)
                bf.renameTo(
                    File(
                        fullName.replace(
                            pendingTag,
                            readyTag!!
                        )
                    )
                )
            }
        }
    }

    private fun sendFiles() {
        val root = directory
        val d = File(root)
        if (!d.exists() || !d.isDirectory) {
            return
        }
        val list = d.list(FilenameFilter { file, name ->
            matchesReadyTag(file, name)
        })
        if (list.isNullOrEmpty()) {
            return
        }
        val files = Arrays.asList(*list)
        Collections.sort(
            files,
            BocUtils.getTimestampComparator()
        )

        // The running total includes the file about to be sent. With a budget of 1000 and files of
        // 600, 300 and 200 bytes, the first two are sent and the third brings the total to 1100,
        // which stops the pass before it is sent. If the first file alone exceeds the budget,
        // nothing is sent.
        var totalSize = 0L
        for (name in files) {
            val fullName = FileUtils.joinPath(root, name)
            totalSize += File(fullName).length()
            if (totalSize > maxTotalSize) {
                if (BocConfig.isDebug) {
                    Log.w("Bocote", "File sending flow control, total size is : $totalSize")
                }
                break
            }

            if (BocConfig.isDebug) {
                Log.i("Bocote", "Sending file $fullName")
            }
            // A failed send ends the pass, so newer files are not sent before older ones. Files
            // left over are tried again on the next pass.
            if (!callback!!.sendFile(fullName)) {
                if (BocConfig.isDebug) {
                    Log.w("Bocote", "Sending file failed, file path = $fullName")
                }
                break
            }
        }
    }

    private fun matchesReadyTag(file: File, name: String): Boolean {
        return name.endsWith(readyTag!!)
    }

    fun start() {
        if (started.compareAndSet(false, true)) {
            val main = DeviceUtils.isMainProcess()
            // In other processes `started` is still set, so this instance stays idle for good.
            if (!main) return // Only start file send thread in main process
            val sender = Thread { runLoop() }
            sender.start()
        }
    }

    /**
     * Returning true lets the pass move on to the next file; returning false stops the pass.
     */
    fun interface SendFileCallback {
        fun sendFile(path: String): Boolean
    }

    class Builder {
        var maxTotalSize: Long = 0
        var renameAge: Long = 0
        var sleepInterval: Long = 0
        var expireAge: Long = 0
        var directory: String? = null
        var pendingTag: String? = null
        var readyTag: String? = null
        var callback: SendFileCallback? = null

        fun build(): FileSender {
            return FileSender(this)
        }

        fun withExpireAge(expireAge: Long): Builder {
            this.expireAge = expireAge
            return this
        }

        fun withRenameAge(renameAge: Long): Builder {
            // In debug builds the argument is ignored and `BocConfig.retryIntervalMillis` is used.
            this.renameAge = if (BocConfig.isDebug) BocConfig.retryIntervalMillis else renameAge
            return this
        }

        fun withSleepInterval(sleepInterval: Long): Builder {
            // In debug builds the argument is ignored and `BocConfig.checkIntervalMillis` is used.
            this.sleepInterval =
                if (BocConfig.isDebug) BocConfig.checkIntervalMillis else sleepInterval
            return this
        }

        fun withMaxTotalSize(maxTotalSize: Long): Builder {
            this.maxTotalSize = maxTotalSize
            return this
        }

        fun withDirectory(dir: String?): Builder {
            directory = dir
            return this
        }

        fun withCallback(callback: SendFileCallback?): Builder {
            this.callback = callback
            return this
        }

        fun withPendingTag(pendingTag: String?): Builder {
            this.pendingTag = pendingTag
            return this
        }

        fun withReadyTag(readyTag: String?): Builder {
            this.readyTag = readyTag
            return this
        }
    }
}
