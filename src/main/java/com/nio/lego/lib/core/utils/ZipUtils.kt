/*
 * Packs and unpacks zip archives with java.util.zip, and packs password-protected archives with
 * zip4j. extractZip, extractZipByPath and extractZipFilteredByPath all reach extractZipFiltered,
 * which hands each ZipFile entry to extractEntry. unzip instead streams entries from a
 * ZipInputStream. Both extraction paths skip entries that resolve outside the target directory.
 * zipFiles packs through recursive addToZip calls.
 */
package com.nio.lego.lib.core.utils

import com.nio.lego.lib.core.log.CoreLog
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.EncryptionMethod
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * 压缩解压工具类
 */
object ZipUtils {
    const val TAG = "ZipUtils"
    /**
     * 默认的缓冲区大小：8K
     */
    private const val BUFFER_SIZE = 8192

    /**
     * Returns null for null or whitespace-only paths, so the null check in extractZipFiltered also
     * turns blank path strings into a null result.
     */
    private fun toFile(path: String?): File? {
        return if (isBlank(path)) null else File(path!!)
    }

    /**
     * Null, zero-length and all-whitespace strings count as blank; extractZipFiltered uses this to
     * decide whether a filter applies.
     */
    private fun isBlank(str: String?): Boolean {
        if (str == null) {
            return true
        }
        val len = str.length
        for (i in 0 until len) {
            if (!Character.isWhitespace(str[i])) {
                return false
            }
        }
        return true
    }

    /**
     * Writes one entry into dstDir and records its target file. It returns false only when the
     * directory or file cannot be created, which makes extractZipFiltered stop; skipped entries
     * still return true, so extraction continues.
     */
    private fun extractEntry(
        dstDir: File,
        extractFiles: MutableList<File>,
        zip: ZipFile,
        entry: ZipEntry,
        entryName: String
    ): Boolean {
        // The prefix ends with a separator, so with dstDir /data/out an entry named ../out2/x
        // resolves to /data/out2/x and is skipped rather than matching /data/out by prefix.
        val file = File(dstDir.canonicalPath + File.separator + entryName)
        // 只解压位于目标目录内的条目
        if (file.canonicalPath.startsWith(dstDir.canonicalPath + File.separator)) {
            // The file is listed before it is created, so an entry whose creation fails still
            // appears in the returned list.
            extractFiles.add(file)
            if (entry.isDirectory) {
                return FileUtils.createOrExistsDir(file)
            }

            if (!FileUtils.createOrExistsFile(file)) {
                return false
            }

            var input: InputStream? = null
            var out: OutputStream? = null

            try {
                input = BufferedInputStream(zip.getInputStream(entry))
                out = BufferedOutputStream(FileOutputStream(file))

                var bytesRead: Int
                val buffer = ByteArray(BUFFER_SIZE)
                // Copies in BUFFER_SIZE chunks until read returns -1; if reading or writing
                // throws, the finally block still closes both streams and the exception reaches
                // the caller.
                while ((input.read(buffer).also { bytesRead = it }) != -1) {
                    out.write(buffer, 0, bytesRead)
                }

                return true
            } finally {
                IoUtils.closeQuietly(input)
                IoUtils.closeQuietly(out)
            }
        }
        return true
    }

    /**
     * Reads from basePath + fileName on disk but names the entry with fileName alone, so basePath
     * /src/ with fileName logs/a.txt yields entry logs/a.txt.
     */
    private fun addToZip(basePath: String, fileName: String, zipOutputStream: ZipOutputStream?) {
        if (zipOutputStream == null) {
            return
        }

        val file = File(basePath + fileName)
        if (!file.exists()) {
            CoreLog.logger.info(TAG, "file is not exists : " + file.absolutePath)
            return
        }

        if (file.isFile) {
            //压缩文件
            val zipEntry = ZipEntry(fileName)
            val fileInputStream = FileInputStream(file)
            try {
                zipOutputStream.putNextEntry(zipEntry)
                var len: Int

                //设置缓冲区
                val bytes = ByteArray(1024)
                while ((fileInputStream.read(bytes).also { len = it }) != -1) {
                    zipOutputStream.write(bytes, 0, len)
                }
            } finally {
                fileInputStream.close()
            }
            //关闭当前zip入口
            zipOutputStream.closeEntry()
        } else if (file.isDirectory) {
            //压缩文件夹
            val fileList = file.list()
            // A directory with no children, or one that cannot be listed, still gets an entry
            // whose name ends in the separator so it reads back as a directory.
            if (fileList == null || fileList.isEmpty()) {
                zipOutputStream.putNextEntry(ZipEntry(fileName + File.separator))
                zipOutputStream.closeEntry()
            } else {
                for (i in fileList.indices) {
                    // Each child is appended to fileName, so nesting in the archive mirrors the
                    // disk layout below basePath.
                    addToZip(basePath, fileName + File.separator + fileList[i], zipOutputStream)
                }
            }
        } else {
            CoreLog.logger.info(TAG, "file is an unknown file : " + file.absolutePath)
        }
    }

    /**
     * 解压到指定目录
     *
     * @param filePath 文件路径
     * @param distPath 解压文件路径
     * @return 解压是否成功
     */
    fun unzip(filePath: File, distPath: String): Boolean {
        // Returns false only if the destination cannot be created; later I/O failures throw, and
        // skipped entries do not change the true result.
        val distDir = File(distPath)
        if (!distDir.exists()) {
            val suc = distDir.mkdirs()
            if (!suc) return false
        }

        val distCanonicalPath = distDir.canonicalPath + File.separator
        val inputStream = ZipInputStream(FileInputStream(filePath))
        try {
            var ze: ZipEntry?
            while ((inputStream.nextEntry.also { ze = it }) != null) {
                val extractFile = File(distPath, ze!!.name)
                // 只解压位于目标目录内的条目
                if (!extractFile.canonicalPath.startsWith(distCanonicalPath)) {
                    // Closing the skipped entry lets nextEntry move on without writing anything.
                    inputStream.closeEntry()
                    continue
                }
                // Parent folders are made before both branches, so a file entry listed ahead of
                // its directory entry still has somewhere to go.
                if (extractFile.parentFile == null || !extractFile.parentFile.exists()) {
                    extractFile.parentFile?.mkdirs()
                }

                if (!ze!!.isDirectory) {
                    val outputStream = BufferedOutputStream(FileOutputStream(extractFile))
                    try {
                        val buf = ByteArray(1024)
                        var len: Int
                        // ZipInputStream.read stops at the end of the current entry, so this loop
                        // copies exactly one entry's bytes.
                        while ((inputStream.read(buf).also { len = it }) > 0) {
                            outputStream.write(buf, 0, len)
                        }
                    } finally {
                        outputStream.close()
                    }
                } else {
                    extractFile.mkdirs()
                }
                inputStream.closeEntry()
            }
        } finally {
            inputStream.close()
        }

        return true
    }

    /**
     * Extract the specified zip.
     *
     * @param zipFile The zip.
     * @param destDir The destination directory.
     * @return the unzipped files
     * @throws IOException if an I/O error occurs
     */
    @Throws(IOException::class)
    fun extractZip(zipFile: File?, destDir: File?): List<File>? {
        return extractZipFiltered(zipFile, destDir, null)
    }

    /**
     * Extract the specified zip.
     *
     * @param zipFilePath The path of zip.
     * @param destDirPath The path of destination directory.
     * @return the unzipped files
     * @throws IOException if an I/O error occurs
     */
    @Throws(IOException::class)
    fun extractZipByPath(zipFilePath: String?, destDirPath: String?): List<File>? {
        return extractZipFilteredByPath(zipFilePath, destDirPath, null)
    }

    /**
     * 解压 ZIP 文件压缩包
     *
     * @param zipFile 需要解压的 ZIP 文件
     * @param destDir 解压到目标目录
     * @param filter  zipEntry 过滤条件 不填写表示全部解压
     * @return zipFile 或 destDir 为空时返回 null，否则返回解压文件的全路径列表
     * @throws IOException                  如果出现IO异常
     */
    @Throws(IOException::class)
    fun extractZipFiltered(zipFile: File?, destDir: File?, filter: String?): List<File>? {

        // Null arguments return null. Otherwise the list holds every entry handed to extractEntry
        // until one fails, and use closes the ZipFile even on exceptions.
        if (zipFile == null || destDir == null) return null

        val files = ArrayList<File>()
        ZipFile(zipFile).use { zip ->
            val entries = zip.entries()
            // A blank filter extracts all entries; otherwise an entry qualifies when its name
            // contains filter, so filter res/ matches a/res/b.png.
            if (isBlank(filter)) {
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    val entryName = entry.name
                    if (!extractEntry(destDir, files, zip, entry, entryName)) {
                        break
                    }
                }
            } else {
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    val entryName = entry.name
                    if (!entryName.contains(filter!!)) {
                        continue
                    }

                    if (!extractEntry(destDir, files, zip, entry, entryName)) {
                        break
                    }
                }
            }
        }

        return files
    }

    /**
     * 解压 ZIP 文件压缩包
     *
     * @param zipFilePath 需要解压的 ZIP 文件
     * @param destDirPath 解压到目标目录
     * @param filter      zipEntry 过滤条件 不填写表示全部解压
     * @return zipFilePath 或 destDirPath 为空时返回 null，否则返回解压文件的全路径列表
     * @throws IOException                  如果出现IO异常
     */
    @Throws(IOException::class)
    fun extractZipFilteredByPath(zipFilePath: String?, destDirPath: String?, filter: String?): List<File>? {
        return extractZipFiltered(toFile(zipFilePath), toFile(destDirPath), filter)
    }

    /**
     * Writes destFile with zip4j using ZIP standard encryption at HIGHER compression, passing the
     * password as a char array and adding srcFile with those parameters.
     */
    fun zipWithPassword(srcFile: File, destFile: File, password: String) {
        val zipParameters = ZipParameters()
        zipParameters.isEncryptFiles = true
        zipParameters.setCompressionLevel(CompressionLevel.HIGHER)
        zipParameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD)
        val zipFile = net.lingala.zip4j.ZipFile(destFile.absolutePath, password.toCharArray())
        zipFile.addFile(srcFile, zipParameters)
    }

    /**
     * 压缩文件
     *
     * @param resFileList 要压缩的文件（夹）列表
     * @param zipFile     生成的压缩文件
     */
    fun zipFiles(resFileList: Array<File>, zipFile: File) {
        // Each item in resFileList is stored under its own name at the archive root, and missing
        // items are logged and skipped. finish writes the archive's closing records before close
        // runs in finally.
        val zipOutputStream = ZipOutputStream(FileOutputStream(zipFile))
        try {
        for (resFile in resFileList) {
            if (!resFile.exists()) {
                CoreLog.info(TAG, "file is not exists, so continue : " + resFile.absolutePath)
                continue
            }
            //basePath:压缩包的根目录，如 f:\\source\\ 这样在调用 addToZip 添加到压缩包时就成了 apache-tomcat-6.0.37.zip\apache-tomcat-6.0.37
            val basePath = resFile.parent + File.separator
            //fileName：相对位置的文件名，如f:\source\test\11.mp3 如果按照传递的目录压缩，则是 apache-tomcat-6.0.37\logs 这样在出现在压缩包中
            val fileName = resFile.name
            // With resFile /src/logs, basePath is /src/ and fileName is logs, so its contents land
            // under logs/ in the archive.
            addToZip(basePath, fileName, zipOutputStream)
        }
        //finish和close 都可以写上，确保可以关闭
        zipOutputStream.finish()
        } finally {
            zipOutputStream.close()
        }
    }
}
