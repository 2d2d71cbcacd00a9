/*
 * Puts JSON event lines on the queue of a FileWriter, which writes files to the stat folder. QoS,
 * flush interval and size limits are set when the writer is built. The files use the folder and
 * suffixes that DcSender reads.
 */
package com.nio.lego.lib.bocote.stat

import com.nio.lego.lib.bocote.BocConfig
import com.nio.lego.lib.bocote.internal.FileWriter

class DcWriter private constructor() {

    private val fileWriter: FileWriter?

    init {
        fileWriter = FileWriter.Builder()
            .withQosRate(100 * 1024L)
            .withQosWindow(10 * 1000L)
            .withQosReset(60 * 1000L)
            .withFlushInterval(BocConfig.flushIntervalMillis)
            .withMaxLineLength(BocConfig.minStatBatchBytes)
            .withMaxFileSize(BocConfig.maxStatBatchBytes)
            .withLogDir(BocConfig.statFolderName)
            .withLogPrefix(BocConfig.statFileType)
            .withTempSuffix(BocConfig.pendingStatExt)
            .withFinalSuffix(BocConfig.statFileExt)
            .build()
        // Creating the writer also starts DcSender, so the sender is running as soon as the first
        // event is written.
        DcSender.instance.flush()
    }

    private object DcWriterHolder {
        val instance = DcWriter()
    }

    companion object {
        val instance: DcWriter
            get() = DcWriterHolder.instance
    }

    fun write(jsonString: String) {
        // Only queues the line; writing the file is left to FileWriter.
        fileWriter!!.enqueue(jsonString)
    }
}
