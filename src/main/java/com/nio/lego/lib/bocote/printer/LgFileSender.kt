/*
 * Picks log files from the writer's directory by the timestamp parsed from each name. Files with
 * the configured suffix and a timestamp strictly between start and end are sorted with BocUtils'
 * timestamp comparator. The list is then trimmed to a 20 MiB budget counted back from the end of
 * that order. When nothing qualifies the result is null, not an empty list.
 */
package com.nio.lego.lib.bocote.printer

import android.util.Log
import com.nio.lego.lib.bocote.BocConfig
import com.nio.lego.lib.bocote.internal.BocUtils
import com.nio.lego.lib.core.utils.FileUtils
import java.io.File
import java.util.Collections

object LgFileSender {

    private val logDir = LgFileWriter.getLogDir()
    private val logSuffix = BocConfig.logFileExt

    fun listFilesInRange(start: Long, end: Long, allowSendPending: Boolean = true): List<File>? {
        val dir = File(logDir)
        if (!dir.exists() || !dir.isDirectory) {
            return null
        }

        val filtered = dir.list { _, name -> matchesLogFile(start, end, dir, name) }

        if (filtered.isNullOrEmpty()) {
            return null
        }
        val filteredList = filtered.toList()
        Collections.sort(filteredList, BocUtils.getTimestampComparator())

        val result = ArrayList<File>(filteredList.size)
        filteredList.forEach { result.add(File(FileUtils.joinPath(logDir, it))) }

        // Keep only the newest files whose total size stays within MAX_TOTAL_SIZE
        var realIndex = 0
        var historySize = 0L
        // Example with 8 MiB files: the sums run 8, 16 and 24 MiB, so the budget is exceeded at i
        // = 0 and realIndex = 1 keeps the last two files. If the last file alone exceeds 20 MiB,
        // realIndex equals the size and null is returned.
        for (i in result.size - 1 downTo 0) {
            historySize += result[i].length()
            if (historySize <= MAX_TOTAL_SIZE) {
                continue
            }
            realIndex = i + 1
            if (BocConfig.isDebug) {
                Log.i("Bocote", "LgFileSender files size too large, realIndex = $realIndex")
            }
            break
        }

        if (realIndex < 0 || realIndex >= result.size) {
            return null
        }

        return result.subList(realIndex, result.size)
    }

    private const val MAX_TOTAL_SIZE: Long = 20 * 1024 * 1024

    private fun matchesLogFile(
        start: Long,
        end: Long,
        fileDir: File,
        filename: String
    ): Boolean {
        val timestamp = BocUtils.parseTimestamp(filename)
        return filename.endsWith(logSuffix) && timestamp > start && timestamp < end
    }

    fun getPendingFile(): File? {
        return null
    }
}
