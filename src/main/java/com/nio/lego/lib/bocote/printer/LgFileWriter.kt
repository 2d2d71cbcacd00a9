/*
 * Owns the single FileWriter that all file logging goes through, and the holder object creates it
 * on first access to instance. write only enqueues. flush and close delegate to that writer, and
 * the entry counter lives in the same instance.
 */
package com.nio.lego.lib.bocote.printer

import com.nio.lego.lib.bocote.BocConfig
import com.nio.lego.lib.bocote.internal.FileWriter
import com.nio.lego.lib.core.utils.FileUtils
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class LgFileWriter private constructor() {

    private val counter = AtomicLong()
    private val writer: FileWriter

    companion object {
        /**
         * 1 MiB, that is 1,048,576 bytes, passed as the writer's maximum file size.
         */
        const val MAX_FILE_SIZE = (1024 * 1024).toLong()

        val instance: LgFileWriter
            get() = LgFileWriterHolder.holder

        private val logDir = FileUtils.getExternalFilesPath("filelog")
        private var interval = TimeUnit.HOURS.toMillis(1L)
        val retention = BocConfig.retentionMillis
        val filePrefix = BocConfig.pendingLogExt
        val fileSuffix = BocConfig.logFileExt


        fun getLogDir(): String {
            return logDir
        }

        /**
         * Read only when the instance is built, so a new value reaches the writer's flush interval
         * only if it is set before the first access to instance.
         */
        var rotationInterval: Long
            get() = interval
            set(value) {
                interval = value
            }
    }

    init {
        this.writer = FileWriter.Builder()
            .withQosRate(100 * 1024)
            .withQosWindow(10_000)
            .withQosReset(60_000)
            .withFlushInterval(interval)
            .withMaxLineLength(BocConfig.smallBatchSize)
            .withMaxFileSize(MAX_FILE_SIZE)
            .withLogDir(logDir)
            .withLogPrefix(BocConfig.logTypeName)
            .withTempSuffix(filePrefix)
            .withFinalSuffix(fileSuffix)
            .withAutoCleanup(true)
            .withRetention(retention)
            .build()
    }

    fun write(jsonString: String) {
        writer.enqueue(jsonString)
    }

    fun flush() {
        writer.flush()
    }

    /**
     * A sequence for the life of the process that starts at 1 and is not persisted across
     * restarts.
     */
    fun nextCounter(): Long {
        return counter.incrementAndGet()
    }

    fun close() {
        writer.stop()
    }

    object LgFileWriterHolder {
        val holder = LgFileWriter()
    }
}
