package com.nio.lego.lib.web.offline.utils

import android.text.TextUtils
import com.nio.lego.lib.web.offline.exception.OfflineException
import com.nio.lego.lib.web.offline.extention.ensureDirectory
import com.nio.lego.lib.web.offline.extention.ensureFile
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileUtil {

    private const val BUFFER_SIZE = 8 * 1024 // kb

    /**
     * Copy the source file to the destination file, then delete the source file.
     *
     * @param srcFilePath The source file path.
     * @param destFilePath The destination file path.
     * @param listener The replace listener.
     *
     * @return `true`: success<br></br>`false`: fail
     */
    fun copyFile(srcFilePath: String, destFilePath: String, listener: OnReplaceListener): Boolean {
        return copyFile(toFile(srcFilePath), toFile(destFilePath), listener)
    }

    /**
     * Copy the source file to the destination file, then delete the source file.
     *
     * @param srcFile The source file.
     * @param destFile The destination file.
     * @param listener The replace listener.
     *
     * @return `true`: success<br></br>`false`: fail
     */
    fun copyFile(srcFile: File, destFile: File, listener: OnReplaceListener): Boolean {
        return copyFileInternal(srcFile, destFile, listener, true)
    }

    /**
     * Clear the directory.
     *
     * @param dirPath The directory path.
     *
     * @return `true`: success<br></br>`false`: fail
     */
    fun clearDirectory(dirPath: String): Boolean {
        return clearDirectory(toFile(dirPath))
    }

    /**
     * Clear the directory.
     *
     * @param directory The directory.
     *
     * @return `true`: success<br></br>`false`: fail
     */
    fun clearDirectory(directory: File?): Boolean {
        // The filter accepts every child, so everything inside is removed but the directory itself
        // stays.
        return deleteChildren(directory) { file ->
            return@deleteChildren true
        }
    }

    /**
     * Delete the file.
     *
     * @param srcFilePath The source file path.
     *
     * @return `true`: success<br></br>`false`: fail
     */
    fun deleteFile(srcFilePath: String): Boolean {
        return deleteFile(toFile(srcFilePath))
    }

    /**
     * Write the stream to the file.
     *
     * @param file The file.
     * @param stream The source stream.
     * @param append Whether to append at the end of file if the file content is not empty.
     *
     * @return `true`: success<br></br>`false`: fail
     */
    fun writeStreamToFile(file: File, stream: InputStream?, append: Boolean): Boolean {
        if (!file.ensureFile() || stream == null) {
            return false
        }

        var os: BufferedOutputStream? = null
        try {
            os = BufferedOutputStream(FileOutputStream(file, append))
            val data = ByteArray(BUFFER_SIZE)
            var len = stream.read(data, 0, BUFFER_SIZE)
            while (len != -1) {
                os.write(data, 0, len)
                len = stream.read(data, 0, BUFFER_SIZE)
            }
            return true
        } catch (ioe: IOException) {
            ioe.printStackTrace()
            return false
        } finally {
            // Closes the caller's stream as well as the output, on success and on failure, so the
            // stream cannot be reused afterwards.
            closeQuietly(stream, os)
        }
    }

    /**
     * Close IO quietly.
     *
     * @param closeables The closeable objects.
     */
    fun closeQuietly(vararg closeables: Closeable?) {
        for (closeable in closeables) {
            if (null != closeable) {
                try {
                    closeable.close()
                } catch (ioe: IOException) {
                    // Ignore
                    ioe.printStackTrace()
                }

            }
        }
    }

    fun toFile(filePath: String): File {
        // An empty path throws OfflineException instead of returning false, so callers of the
        // String overloads must expect it.
        if (TextUtils.isEmpty(filePath)) {
            throw OfflineException("The file path cannot be null.")
        }

        return File(filePath)
    }

    /**
     * Delete the file and its children.
     *
     * @param directory The directory.
     * @param filter The file filter.
     *
     * @return `true`: success<br></br>`false`: fail
     */
    private fun deleteChildren(directory: File?, filter: FileFilter): Boolean {
        if (directory == null) {
            return false
        }
        // A directory that does not exist counts as already cleared.
        if (!directory.exists()) {
            return true
        }
        // A path that exists but is a regular file is reported as failure and is not deleted.
        if (!directory.isDirectory) {
            return false
        }
        val allFiles = directory.listFiles()
        // File.listFiles returns null on an I/O error; that case is treated as having nothing to
        // delete.
        if (allFiles != null && allFiles.isNotEmpty()) {
            for (file in allFiles) {
                if (!filter.accept(file)) {
                    continue
                }
                if (file.isFile) {
                    // Stops at the first entry that cannot be deleted. Entries removed before that
                    // stay removed.
                    if (!file.delete()) {
                        return false
                    }
                } else if (file.isDirectory) {
                    if (!deleteRecursive(file)) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Delete the file.
     *
     * @param file The file.
     *
     * @return `true`: success<br></br>`false`: fail
     */
    private fun deleteFile(file: File?): Boolean {
        // Null fails and a missing path succeeds. An existing directory fails because only regular
        // files are deleted.
        return file != null && (!file.exists() || file.isFile && file.delete())
    }

    /**
     * Delete the file or its children recursively.
     *
     * @param file The file.
     *
     * @return `true`: success<br></br>`false`: fail
     */
    private fun deleteRecursive(file: File?): Boolean {
        if (file == null) {
            return false
        }
        if (!file.exists()) {
            return true
        }
        if (!file.isDirectory) {
            return false
        }
        val children = file.listFiles()
        if (children != null && children.isNotEmpty()) {
            for (f in children) {
                when {
                    f.isFile -> if (!f.delete()) {
                        return false
                    }
                    f.isDirectory -> if (!deleteRecursive(f)) {
                        return false
                    }
                }
            }
        }
        // Children are removed first because File.delete fails on a directory that is not empty.
        return file.delete()
    }
    interface OnReplaceListener {
        /**
         * Return true if you want to overwrite the destination file.
         *
         * @return boolean
         */
        fun onReplace(): Boolean
    }

    /**
     * Copy the source file to the destination file.
     *
     * @param srcFile The source file.
     * @param destFile The destination file.
     * @param listener The replace listener.
     * @param sync Whether to delete the source file after copying.
     *
     * @return `true`: success<br></br>`false`: fail
     */
    private fun copyFileInternal(
        srcFile: File?,
        destFile: File?,
        listener: OnReplaceListener,
        sync: Boolean
    ): Boolean {
        if (srcFile == null || destFile == null) {
            return false
        }
        // File equality compares paths as written, so only identical path strings are caught here.
        if (srcFile == destFile) {
            return false
        }
        if (!srcFile.exists() || !srcFile.isFile) {
            return false
        }
        // If the listener declines to overwrite, the call reports success and the source is left
        // in place.
        if (destFile.exists()) {
            if (listener.onReplace()) {
                if (!destFile.delete()) {
                    return false
                }
            } else {
                return true
            }
        }
        val destDir = destFile.parentFile
        if (destDir?.ensureDirectory() != true) {
            return false
        }

        try {
            // The source is deleted only when sync is true and the copy succeeded, so a failed
            // copy keeps the source. writeStreamToFile closes the FileInputStream.
            return writeStreamToFile(destFile, FileInputStream(srcFile), false)
                && (!sync || deleteFile(srcFile))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        }
    }

}
