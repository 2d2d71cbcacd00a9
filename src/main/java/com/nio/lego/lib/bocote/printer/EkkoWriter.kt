/*
 * Process-wide sink for JSON log lines. write hands each line to a FileWriter built from BocConfig
 * with QoS limits, and nextCounter gives the running sequence number stamped into each record.
 */
package com.nio.lego.lib.bocote.printer

import com.nio.lego.lib.bocote.BocConfig
import com.nio.lego.lib.bocote.internal.FileWriter
import java.util.concurrent.atomic.AtomicLong

class EkkoWriter private constructor() {

    companion object {
        fun getInstance(): EkkoWriter {
            return EkkoWriterHolder.instance
        }
    }

    private val fileWriter: FileWriter? = FileWriter.Builder()
        .withQosRate(100 * 1024L) // QOS 频率 100 KB
        .withQosWindow(10_000L) // QOS 窗口 10s
        .withQosReset(60_000L) // QOS 重置 60s
        .withFlushInterval(BocConfig.flushIntervalMillis)
        .withMaxLineLength(BocConfig.smallBatchSize)
        .withMaxFileSize(BocConfig.largeBatchSize)
        .withLogDir(BocConfig.logFolderName)
        .withLogPrefix(BocConfig.logTypeName) // 日志文件名前缀
        .withTempSuffix(BocConfig.pendingLogExt) // 临时文件名后缀
        .withFinalSuffix(BocConfig.logFileExt) // 最终文件名后缀
        .build()

    private val counter = AtomicLong()

    /**
     * Creating the writer starts the EkkoSender, so the first use of getInstance also begins
     * uploading.
     */
    init {
        EkkoSender.getInstance().flush()
    }

    /**
     * Atomic increment: the first value returned is 1, and values keep rising across all threads.
     */
    fun nextCounter(): Long {
        return counter.incrementAndGet()
    }

    fun write(jsonString: String) {
        fileWriter!!.enqueue(jsonString)
    }
    object EkkoWriterHolder {
        val instance = EkkoWriter()
    }
}
