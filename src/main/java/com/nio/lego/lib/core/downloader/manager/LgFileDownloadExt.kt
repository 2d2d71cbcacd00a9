/*
 * Builds per-module file paths under the app's external cache directory, deletes single files or
 * whole directory trees, and copies one stream into another with optional progress reporting.
 * copyStreamQuietly wraps copyStreamWithProgress and turns any throwable into a false result,
 * while copyStreamWithProgress lets the error reach its caller. Either way, both streams are
 * closed once copying ends.
 */
package com.nio.lego.lib.core.downloader.manager

import com.nio.lego.lib.core.AppContext
import java.io.File
import java.io.InputStream
import java.io.OutputStream

object LgFileDownloadExt {
    val instance: LgFileDownloadExt get() = this


    /**
     * 获取模块文件
     */
    fun getModuleFile(moduleName: String, fileName: String): File {
        val rootFilePath =
            "${AppContext.getApp().externalCacheDir?.absolutePath}${File.separator}${moduleName}"
        val rootFile = File(rootFilePath)
        // Creates the module directory and any missing parents; the returned file itself is not
        // created.
        if (!rootFile.exists())
            rootFile.mkdirs()
        return File("${rootFilePath}${File.separator}$fileName")
    }

    /**
     * 删除文件
     */
    fun deleteFile(file: File) {
        try {
            // isFile is false both for directories and for paths that do not exist, and both go to
            // deleteRecursively.
            if (file.isFile) {
                if (file.exists())
                    file.delete()
            } else
                deleteRecursively(file)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Works with deleteFile as a mutual recursion that empties a directory's children first,
     * because File.delete does not remove a non-empty directory; listFiles returns null for a
     * plain file, so then only the final delete runs.
     */
    private fun deleteRecursively(file: File) {
        file.listFiles()?.forEach {
            deleteFile(it)
        }
        file.delete()
    }

    @JvmOverloads
    fun copyStreamQuietly(
        input: InputStream?,
        output: OutputStream?,
        listener: StreamWriteProgressListener? = null
    ): Boolean {
        return try {
            copyStreamWithProgress(input, output, listener)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            false
        }
    }

    @JvmOverloads
    @Throws(Throwable::class)
    fun copyStreamWithProgress(
        input: InputStream?,
        output: OutputStream?,
        listener: StreamWriteProgressListener? = null
    ): Boolean {
        try {
            val buf = ByteArray(1024)
            var len = 0
            var bytesWritten: Long = 0
            var count = 0
            len = input!!.read(buf)
            while (-1 != len) {
                output!!.write(buf, 0, len)
                bytesWritten += len
                if (listener != null) {
                    // Reports the running total once every 11 chunks of up to 1024 bytes: with 25
                    // chunks, calls come after chunks 11 and 22, and the check after the loop
                    // sends the total for the remaining 3.
                    if (++count > 10) {
                        listener.onBytesWritten(bytesWritten)
                        count = 0
                    }
                }
                len = input.read(buf)
            }
            if (count != 0 && listener != null) listener.onBytesWritten(bytesWritten)
        } finally {
            input?.close()
            output?.close()
        }
        return true
    }

    /**
     * Receives the cumulative byte count, not the size of the latest chunk.
     */
    interface StreamWriteProgressListener {
        fun onBytesWritten(bytesWritten: Long)
    }

}
