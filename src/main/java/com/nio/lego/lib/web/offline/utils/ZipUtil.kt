/*
 * Extracts a zip archive into a destination directory and returns the files it wrote. The
 * extraction can cover every entry or only the entries whose names contain a given substring. The
 * path and File overloads converge on unzipFiles, which walks the entries and passes each one to
 * extractEntry. extractEntry skips names that would resolve outside the destination.
 */
package com.nio.lego.lib.web.offline.utils

import com.nio.lego.lib.web.offline.extention.ensureDirectory
import com.nio.lego.lib.web.offline.extention.ensureFile
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object ZipUtil {


    private const val BUFFER_SIZE = 8 * 1024 // kb


    @Throws(IOException::class)
    fun unzip(zipFilePath: String, destDirPath: String): List<File>? {
        return unzipFiles(zipFilePath, destDirPath, null)
    }


    @Throws(IOException::class)
    fun unzip(zipFile: File?, destDir: File?): List<File>? {
        return unzipFiles(zipFile, destDir, null)
    }

    @Throws(IOException::class)
    fun unzipFiles(zipFilePath: String, destDirPath: String, entryPath: String?): List<File>? {
        return unzipFiles(FileUtil.toFile(zipFilePath), FileUtil.toFile(destDirPath), entryPath)
    }


    @Throws(IOException::class)
    fun unzipFiles(zipFile: File?, destDir: File?, entryPath: String?): List<File>? {
        // Null inputs yield null, which differs from an empty list meaning nothing was extracted.
        if (zipFile == null || destDir == null) {
            return null
        }
        val files = mutableListOf<File>()

        // use closes the archive even if an IOException escapes. return@use only stops the loop,
        // so files collected so far are still returned.
        ZipFile(zipFile).use {

            val entries = it.entries()
            // A null, empty or all-whitespace entryPath selects every entry.
            if (isBlankText(entryPath)) {
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    val name = entry.name
                    if (!extractEntry(destDir, files, it, entry, name)) {
                        return@use
                    }
                }
            } else {
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    val name = entry.name
                    // This is a substring match anywhere in the name; for example, "dist/" matches
                    // "app/dist/index.html". entryPath is non-null here because isBlankText
                    // returned false.
                    if (name.contains(entryPath!!) && !extractEntry(destDir, files, it , entry, name)) {
                        return@use
                    }
                }
            }
        }
        return files
    }

    @Throws(IOException::class)
    private fun extractEntry(destDir: File, files: MutableList<File>, it: ZipFile, entry: ZipEntry, name: String): Boolean {
        // Canonical paths resolve "..", so the name "../x" ends up outside destDir. Such an entry
        // is skipped and returns true so the remaining entries are still processed.
        val outFile = File(destDir.canonicalPath + File.separator + name)
        // Skip entries that would be extracted outside of the destination directory
        if (!outFile.canonicalPath.startsWith(destDir.canonicalPath + File.separator)) {
            return true
        }
        // The file is recorded before it is created, so an entry that fails to be created still
        // appears in the returned list.
        files.add(outFile)
        if (entry.isDirectory) {
            if (!outFile.ensureDirectory()) {
                return false
            }
        } else {
            if (!outFile.ensureFile()) {
                return false
            }
            // Opened before the try block, yet still closed in the finally block together with the
            // output stream. Read or write errors propagate as IOException.
            val inputStream = BufferedInputStream(it.getInputStream(entry))
            var outputStream: BufferedOutputStream? = null
            try {
                outputStream = BufferedOutputStream(FileOutputStream(outFile))
                val data = ByteArray(BUFFER_SIZE)
                var len = inputStream.read(data)
                while (len != -1) {
                    outputStream.write(data, 0, len)
                    len = inputStream.read(data)
                }
                return true
            } finally {
                FileUtil.closeQuietly(inputStream, outputStream)
            }
        }
        return true
    }
    private fun isBlankText(text: String?): Boolean {
        text ?: return true
        if (text.isEmpty()) return true
        for (i in text.indices) {
            if (!Character.isWhitespace(text[i])) {
                return false
            }
        }
        return true
    }
}
