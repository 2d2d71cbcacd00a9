/*
 * Provides static file helpers for an Android app: it resolves app-private and public storage
 * roots, measures, clears and deletes file trees with optional path exclusions, copies and moves
 * files and directories, lists files, reads assets and raw resources, and builds FileProvider URIs
 * for APK installs. Every public get*Path wrapper, clearAppData and allDirsSize goes through
 * getRootPath. Apart from the stream-based copyFileContents/copyFileStreams pair, the copy and
 * move overloads all end in copyFileInternal or copyDirInternal, which ask an OnReplaceListener
 * before touching an existing target. The object holds only constants, and the application context
 * comes from AppContext.
 */
package com.nio.lego.lib.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.nio.lego.lib.core.AppContext
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

object FileUtils {

    /**
     * Decides what happens when a copy or move target already exists. If it returns true, the
     * target is deleted and overwritten. If it returns false, or no listener is given, the target
     * is left as it is and the operation reports success without copying.
     */
    interface OnReplaceListener {
        fun onReplace(): Boolean
    }

    /**
     * Used by getRootPath and joinPath to build returned paths, while the clear and delete helpers
     * use File.separator instead.
     */
    val pathSeparator = "/"
    /**
     * Storage codes and directory codes are paired only inside getRootPath. INTERNAL and EXTERNAL
     * resolve FILES or CACHE, and PUBLIC resolves PICTURES or DOWNLOADS.
     */
    private const val STORAGE_INTERNAL = 1
    private const val STORAGE_EXTERNAL = 2
    private const val STORAGE_PUBLIC = 3
    private const val DIR_CACHE = 1
    private const val DIR_FILES = 2
    private const val DIR_PICTURES = 3
    private const val DIR_DOWNLOADS = 4

    private fun deleteFile(path: String): Boolean {
        return deleteFile(File(path))
    }

    /**
     * The file counts as handled when the filter rejects it, so callers only see false when an
     * accepted file fails to delete. A missing path or a directory also returns false.
     */
    private fun deleteFileWithFilter(path: String?, filter: FileFilter): Boolean {
        val file = File(path!!)
        if (file.exists() && file.isFile) {
            // 不符合过滤条件的文件保留，视为成功
            return if (filter.accept(file)) file.delete() else true
        }
        return false
    }

    /**
     * Worked example: with storage EXTERNAL, type FILES and path "logs/", the trailing slash is
     * stripped to "logs". The method creates "<externalFilesDir>/logs" and returns
     * "<externalFilesDir>/logs/".
     */
    private fun getRootPath(storage: Int, type: Int, path: String?): String {
        var subPath = path
        var rootPath: String? = null
        // Only one edge is trimmed: a leading slash is checked first, so "/logs/" becomes "logs/"
        // and the trailing slash stays.
        if (path != null && path.isNotEmpty()) {
            if (path.startsWith("/")) {
                subPath = path.substring(1)
            } else if (path.endsWith("/")) {
                subPath = path.substring(0, path.length - 1)
            }
        }
        if (storage == STORAGE_INTERNAL) {
            if (type == DIR_FILES) {
                rootPath = AppContext.getApp().filesDir.absolutePath
            } else if (type == DIR_CACHE) {
                rootPath = AppContext.getApp().cacheDir.absolutePath
            }
        }
        if (storage == STORAGE_EXTERNAL) {
            if (type == DIR_FILES) {
                // If external storage is unavailable and getExternalFilesDir returns null, the
                // internal files directory is used instead, so "external" paths can resolve to
                // internal storage.
                val filesDir: File = AppContext.getApp().getExternalFilesDir(null) ?: AppContext.getApp().filesDir
                rootPath = filesDir.absolutePath
            } else if (type == DIR_CACHE) {
                val cacheDir: File = AppContext.getApp().externalCacheDir ?: AppContext.getApp().cacheDir
                rootPath = cacheDir.absolutePath
            }
        }
        if (storage == STORAGE_PUBLIC) {
            if (type == DIR_PICTURES) {
                rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
            }
            if (type == DIR_DOWNLOADS) {
                rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
            }
        }
        // The subdirectory is created on demand. If createDir fails, the bare root is returned
        // instead of a path that does not exist.
        if (!TextUtils.isEmpty(path)) {
            val tempPath = rootPath + pathSeparator + subPath
            if (createDir(tempPath)) {
                rootPath = tempPath
            }
        }
        // Every result ends with a separator, so callers can append a file name directly.
        return rootPath + pathSeparator
    }

    @JvmStatic
    fun getExternalCachePath(path: String?): String {
        return getRootPath(STORAGE_EXTERNAL, DIR_CACHE, path)
    }

    @JvmStatic
    fun getExternalFilesPath(path: String?): String {
        return getRootPath(STORAGE_EXTERNAL, DIR_FILES, path)
    }

    @JvmStatic
    fun getInternalCachePath(path: String?): String {
        return getRootPath(STORAGE_INTERNAL, DIR_CACHE, path)
    }

    @JvmStatic
    fun getInternalFilesPath(path: String?): String {
        return getRootPath(STORAGE_INTERNAL, DIR_FILES, path)
    }

    @JvmStatic
    fun getFileOrDirSize(file: File): Int {
        var totalSize = 0
        if (file.isFile) {
            totalSize = file.length().toInt()
        } else {
            val files = file.listFiles() ?: return 0
            for (curFile in files) {
                totalSize += if (curFile.isFile) {
                    curFile.length().toInt()
                } else {
                    getFileOrDirSize(curFile)
                }
            }
        }
        return totalSize
    }

    /**
     * 获取目录大小（可选排除项）
     * @param file 目标目录或文件
     * @param excludedPaths 需要排除的路径列表（支持部分匹配）
     * @return 目录总大小（单位：Byte）
     */
    @JvmStatic
    fun getFileSizeExcluding(file: File, excludedPaths: List<String>? = null): Long {
        val filter = FileFilter { currentFile ->
            isNotExcluded(excludedPaths, currentFile)
        }

        // 处理根路径为文件的情况
        if (file.isFile) {
            return if (filter.accept(file)) file.length() else 0L
        }

        // A directory that cannot be listed yields 0L through the elvis fallback. Entries that are
        // neither file nor directory add nothing.
        return file.listFiles()?.fold(0L) { size, curFile ->
            size + when {
                curFile.isFile -> if (filter.accept(curFile)) curFile.length() else 0L
                curFile.isDirectory -> {
                    if (filter.accept(curFile)) {
                        getFileSizeExcluding(curFile, excludedPaths)
                    } else {
                        0L
                    }
                }
                else -> 0L
            }
        } ?: 0L
    }

    // 辅助判断方法
    private fun isNotExcluded(excludedPaths: List<String>?, file: File): Boolean {
        val absolutePath = file.absolutePath
        return !isExcluded(absolutePath, excludedPaths)
    }

    @JvmStatic
    fun getPublicDownloadsPath(path: String?): String {
        return getRootPath(STORAGE_PUBLIC, DIR_DOWNLOADS, path)
    }

    @JvmStatic
    fun getPublicPicturesPath(path: String?): String {
        return getRootPath(STORAGE_PUBLIC, DIR_PICTURES, path)
    }

    @JvmStatic
    val allDirsSize: Long
        get() {
            return (getFileOrDirSize(File(getInternalCachePath(null))) + getFileOrDirSize(
                File(
                    getInternalFilesPath(
                        null
                    )
                )
            ) + getFileOrDirSize(File(getExternalCachePath(null))) + getFileOrDirSize(
                File(getExternalFilesPath(null))
            ))
                .toLong()
        }

    private fun isFileTypeDiffer(mainPath: String, excludedPath: String): Boolean {
        // 两侧同为文件或同为非文件时返回true
        return !File(mainPath).isFile xor File(excludedPath).isFile
    }

    /**
     * An entry is excluded when its absolute path contains an exclusion string and both have the
     * same file/non-file type. Example: exclusion "/data/app/cache" is a directory, so the
     * directory "/data/app/cache" matches. The file "/data/app/cache/a.txt" does not match by
     * itself, but callers skip it anyway because its parent directory was excluded.
     */
    private fun isExcluded(
        path: String,
        excludedPaths: List<String>?
    ): Boolean {
        // 空列表或null直接返回false
        if (excludedPaths.isNullOrEmpty()) return false

        return excludedPaths.any { exclusion ->
            (path.contains(exclusion) && isFileTypeDiffer(path, exclusion))
        }
    }

    /**
     * 判断路径是否存在
     *
     * @param path 文件路径
     * @return `true`: 存在<br></br>`false`: 不存在
     */
    @JvmStatic
    fun isPathExists(path: String?): Boolean {
        // Null and empty strings both return false without touching the file system.
        return if (TextUtils.isEmpty(path)) {
            false
        } else File(path).exists()
    }

    /** 清空应用数据  */
    @JvmStatic
    fun clearAppData() {
        // Only the contents of each root are removed, and the roots themselves remain. The Boolean
        // result of each clearDirectory call is ignored.
        clearDirectory(getInternalCachePath(null))
        clearDirectory(getInternalFilesPath(null))
        clearDirectory(getExternalCachePath(null))
        clearDirectory(getExternalFilesPath(null))
    }

    @JvmStatic
    fun clearDirectory(dirPath: String): Boolean {
        var dirPath = dirPath
        dirPath = if (!dirPath.endsWith(File.separator)) {
            dirPath + File.separator
        } else {
            dirPath
        }
        val dirFile = File(dirPath)
        if (!dirFile.exists() || !dirFile.isDirectory) {
            return false
        }
        var flag = true
        val files = dirFile.listFiles()
        if (files == null || files.isEmpty()) {
            return false
        }
        for (i in files.indices) {
            val file = files[i]
            if (file.isFile) {
                flag = deleteFile(file.absolutePath)
                if (!flag) {
                    break
                }
            } else if (file.isDirectory) {
                flag = deleteDirectory(file.absolutePath)
                if (!flag) {
                    break
                }
            }
        }
        return flag
    }

    /**
     * 将输入流写入文件
     *
     * @param is   输入流
     * @param file 目标文件
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeStreamToFile(
        `is`: InputStream?,
        file: File?
    ) {
        var os: BufferedOutputStream? = null
        var bis: BufferedInputStream? = null
        try {
            // The file is opened with append = false, so existing content is truncated. Both
            // wrappers are passed to closeQuietly in finally, even when the copy throws. The
            // IOException still reaches the caller.
            bis = BufferedInputStream(`is`)
            os = BufferedOutputStream(FileOutputStream(file, false))
            IoUtils.copy(bis, os)
        } finally {
            IoUtils.closeQuietly(bis)
            IoUtils.closeQuietly(os)
        }
    }

    /**
     * 复制或移动文件（通过文件流）
     *
     * @param sourceFile 源文件路径
     * @param targetFile 目标文件路径
     * @return 复制or移动结果(路径不存在返回false)
     */
    @JvmStatic
    fun copyFileContents(sourceFile: String?, targetFile: String?): Boolean {
        // Always overwrites, with no listener. The result comes directly from copyFileStreams.
        val sourcePath = File(sourceFile)
        val targetPath = File(targetFile)
        return copyFileStreams(sourcePath, targetPath)
    }

    /**
     * 复制或移动目录
     *
     * @param srcDir   源目录
     * @param destDir  目标目录
     * @param listener 是否覆盖监听器
     * @param isMove   是否移动
     * @return `true`: 移动成功<br></br>`false`: 移动失败
     */
    private fun copyDirInternal(
        srcDir: File?,
        destDir: File?, listener: OnReplaceListener?, isMove: Boolean
    ): Boolean {
        // A target inside the source is refused by comparing separator-terminated paths. For
        // example, "/a" to "/a/b" compares "/a/b/" with "/a/", which matches and returns false.
        // "/a" to "/ab" compares "/ab/" with "/a/", which does not match and is allowed.
        if (srcDir == null || destDir == null) return false
        val srcPath = srcDir.path + File.separator
        val destPath = destDir.path + File.separator
        if (destPath.startsWith(srcPath)) return false
        if (!srcDir.exists() || !srcDir.isDirectory) return false
        // An existing target is either deleted as a whole tree before copying, or left alone with
        // a true result when the listener declines or is null.
        if (destDir.exists()) {
            if (listener != null && listener.onReplace()) { // 是否覆盖
                if (!deletePath(destDir.absolutePath)) return false
            } else {
                return true
            }
        }
        if (!createOrExistsDir(destDir)) return false
        val files = srcDir.listFiles()
        // Children are copied depth-first with the same listener and move flag. The first failure
        // aborts the whole operation and returns false, so some children may already be copied or
        // moved.
        for (file in files) {
            val oneDestFile = File(destPath + file.name)
            if (file.isFile) {
                if (!copyFileInternal(file, oneDestFile, listener, isMove)) return false
            } else if (file.isDirectory) {
                if (!copyDirInternal(file, oneDestFile, listener, isMove)) return false
            }
        }
        // When moving, the source directory is deleted only after every child has been handled. If
        // that deletion fails, the result is false.
        return !(isMove && !deleteDirectory(srcDir.absolutePath))
    }

    /**
     * 复制或移动目录
     *
     * @param srcDirPath  源目录路径
     * @param destDirPath 目标目录路径
     * @param listener    是否覆盖监听器
     * @param isMove      是否移动
     * @return `true`: 移动成功<br></br>`false`: 移动失败
     */
    private fun copyDirInternalByPath(
        srcDirPath: String?,
        destDirPath: String?,
        listener: OnReplaceListener?,
        isMove: Boolean
    ): Boolean {
        return copyDirInternal(
            toFile(srcDirPath),
            toFile(destDirPath),
            listener,
            isMove
        )
    }

    /**
     * 复制或移动文件
     *
     * @param srcFile  源文件
     * @param destFile 目标文件
     * @param listener 是否覆盖监听器
     * @param isMove   是否移动
     * @return `true`: 移动成功<br></br>`false`: 移动失败
     */
    private fun copyFileInternal(
        srcFile: File?,
        destFile: File?, listener: OnReplaceListener?, isMove: Boolean
    ): Boolean {
        if (srcFile == null || destFile == null) return false
        // File equality compares the abstract paths, so copying a file onto the same path is
        // rejected.
        if (srcFile == destFile) return false
        // 源文件不存在或者不是文件则返回false
        if (!srcFile.exists() || !srcFile.isFile) return false
        // When the listener agrees to replace, the existing target is deleted before writing.
        // Otherwise the method returns true without copying.
        if (destFile.exists()) {
            if (listener != null && listener.onReplace()) { // 是否覆盖
                if (!destFile.delete()) return false
            } else {
                return true
            }
        }
        if (!createOrExistsDir(destFile.parentFile)) return false
        try {
            // The result is true only if IoUtils.writeStreamToFile reports success and, when
            // moving, the source file is deleted afterwards. A missing source surfaces here as
            // FileNotFoundException and returns false.
            return (IoUtils.writeStreamToFile(
                destFile,
                FileInputStream(srcFile), false
            )
                    && !(isMove && !deleteFile(srcFile)))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 复制或移动文件
     *
     * @param srcFilePath  源文件路径
     * @param destFilePath 目标文件路径
     * @param listener     是否覆盖监听器
     * @param isMove       是否移动
     * @return `true`: 移动成功<br></br>`false`: 移动失败
     */
    private fun copyFileInternalByPath(
        srcFilePath: String?, destFilePath: String?,
        listener: OnReplaceListener?, isMove: Boolean
    ): Boolean {
        return copyFileInternal(
            toFile(srcFilePath),
            toFile(destFilePath),
            listener,
            isMove
        )
    }

    /**
     * 删除目录或文件
     * @param path 路径
     * @return `true`: 删除成功<br></br>`false`: 删除失败
     */
    @JvmStatic
    fun deletePath(path: String): Boolean {
        val file = File(path)
        // A missing path returns false. Files and directories are then sent to their own delete
        // routines.
        if (!file.exists()) return false
        return if (file.isFile) deleteFile(path) else deleteDirectory(path)
    }


    /**
     * 删除目录或文件
     * @param path 路径
     * @return `true`: 删除成功<br></br>`false`: 删除失败
     */
    @JvmStatic
    fun deletePathExcluding(path: String, excludedPaths: List<String>? = null): Boolean {
        val filter = FileFilter { curFile ->
            isNotExcludedByPath(excludedPaths, curFile)
        }
        val file = File(path)
        if (!file.exists()) return false
        return if (file.isFile) deleteFileWithFilter(path, filter) else deleteDirectoryWithFilter(
            path,
            filter
        )
    }

    // 辅助判断方法
    private fun isNotExcludedByPath(excludedPaths: List<String>?, curFile: File): Boolean {
        val path = curFile.absolutePath
        return !isExcluded(path, excludedPaths)
    }

    /**
     * 删除目录
     *
     * @param dirPath 目录路径
     * @return `true`: 删除成功<br></br>`false`: 删除失败
     */
    private fun deleteDirectory(dirPath: String): Boolean {
        // Deletes depth-first and stops at the first failing child. The directory itself is
        // removed only when all of its children were deleted. An unlistable directory returns
        // false.
        var dirPath = dirPath
        dirPath = if (!dirPath.endsWith(File.separator)) {
            dirPath + File.separator
        } else {
            dirPath
        }
        val dirFile = File(dirPath)
        if (!dirFile.exists() || !dirFile.isDirectory) return false
        var flag = true
        val files = dirFile.listFiles() ?: return false
        for (file in files) {
            if (file.isFile) {
                flag = deleteFile(file.absolutePath)
                if (!flag) break
            } else if (file.isDirectory) {
                flag = deleteDirectory(file.absolutePath)
                if (!flag) break
            }
        }
        return if (!flag) false else dirFile.delete()
    }

    private fun deleteDirectoryWithFilter(path: String?, filter: FileFilter): Boolean {
        var path = path
        path = if (!path!!.endsWith(File.separator)) {
            path + File.separator
        } else {
            path
        }
        val dirFile = File(path)
        if (!dirFile.exists() || !dirFile.isDirectory) return false
        var isAllDeleted = true
        var isAllMatchedDeleted = true
        // Unlike deleteDirectory, an unlistable directory returns true here, and the loop keeps
        // going after a failed deletion.
        val files = dirFile.listFiles() ?: return true
        for (file in files) {
            if (file.isFile) {
                if (filter.accept(file)) {
                    // deleteFileWithFilter checks the filter again, which always passes at this
                    // point because the file was already accepted.
                    isAllDeleted = isAllDeleted and deleteFileWithFilter(file.absolutePath, filter)
                } else {
                    isAllMatchedDeleted = false
                }
            } else if (file.isDirectory) {
                if (filter.accept(file)) {
                    isAllDeleted = isAllDeleted and deleteDirectoryWithFilter(
                        file.absolutePath,
                        filter
                    )
                } else {
                    isAllMatchedDeleted = false
                }
            }
        }
        // Three outcomes: false if any accepted child failed to delete, the result of deleting
        // this directory if nothing was excluded, and true while keeping this directory if some
        // child was excluded.
        return if (!isAllDeleted) {
            false
        } else if (isAllMatchedDeleted) {
            dirFile.delete()
        } else {
            true
        }
    }

    /**
     * 删除文件
     *
     * @param srcFile 文件
     * @return `true`: 删除成功<br></br>`false`: 删除失败
     */
    private fun deleteFile(srcFile: File?): Boolean {
        if (srcFile == null) return false
        // Returns false for a missing path or a directory, without attempting a delete.
        return srcFile.exists() && srcFile.isFile && srcFile.delete()
    }

    fun readAssetFile(fileName: String?, context: Context?): String? {
        // An empty name or null context returns an empty string, not null.
        if (TextUtils.isEmpty(fileName) || context == null) {
            return ""
        }
        val stringBuilder = StringBuilder()
        try {
            val assetManager = context.assets
            val bf = BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName!!)
                )
            )
            var line: String?
            bf.use {
                // Lines are appended without their line breaks, so a multi-line asset comes back
                // as a single line. An IOException leaves whatever was read before it.
                while (bf.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    fun toFile(filePath: String?): File? {
        // Null and empty paths both map to null, which every downstream copy, move and list helper
        // treats as failure.
        return if (TextUtils.isEmpty(filePath)) null else File(filePath)
    }

    /**
     * 获取目录下所有文件
     *
     * @param dir         目录
     * @param isRecursive 是否递归进子目录
     * @return 文件链表
     */
    fun listFiles(
        dir: File?,
        isRecursive: Boolean
    ): List<File>? {
        // Uses a filter that accepts everything, so directories appear in the result alongside
        // files.
        return listFilesFiltered(dir, { file -> acceptAll(file) }, isRecursive)
    }

    fun listFilesNonRecursive(dirPath: String?): List<File>? {
        return listFilesByPath(dirPath, false)
    }

    /**
     * 获取目录下所有文件
     *
     * @param dirPath     目录路径
     * @param isRecursive 是否递归进子目录
     * @return 文件链表
     */
    fun listFilesByPath(dirPath: String?, isRecursive: Boolean): List<File>? {
        return listFiles(toFile(dirPath), isRecursive)
    }

    private fun acceptAll(file: File): Boolean {
        return true
    }

    /**
     * 获取目录下所有符合filter的文件
     *
     * @param dir         目录
     * @param filter      过滤器
     * @param isRecursive 是否递归进子目录
     * @return 文件链表
     */
    fun listFilesFiltered(
        dir: File?,
        filter: FileFilter,
        isRecursive: Boolean
    ): List<File>? {
        // Returns null for a null, missing or non-directory argument. It returns an empty list
        // when the directory has no entries or cannot be listed.
        if (dir == null || !dir.exists() || !dir.isDirectory) return null
        val list: MutableList<File> = ArrayList()
        val files = dir.listFiles()
        if (files != null && files.isNotEmpty()) {
            for (file in files) {
                // The filter only controls what is added to the list. Recursion still enters
                // directories the filter rejects, and a directory's contents follow the directory
                // itself in the list.
                if (filter.accept(file)) {
                    list.add(file)
                }
                if (isRecursive && file.isDirectory) {
                    //noinspection ConstantConditions
                    list.addAll(listFilesFiltered(file, filter, true)!!)
                }
            }
        }
        return list
    }

    /**
     * 移动目录 即复制后删除源目录
     *
     * @param srcDir   源目录
     * @param destDir  目标目录
     * @param listener 是否覆盖监听器
     * @return `true`: 移动成功<br></br>`false`: 移动失败
     */
    fun moveDir(
        srcDir: File?,
        destDir: File?, listener: OnReplaceListener?
    ): Boolean {
        // Copies the tree, deleting each source file as it goes, then deletes the emptied source
        // directory.
        return copyDirInternal(srcDir, destDir, listener, true)
    }

    /**
     * 移动目录 即复制后删除源目录
     *
     * @param srcDirPath  源目录路径
     * @param destDirPath 目标目录路径
     * @param listener    是否覆盖监听器
     * @return `true`: 移动成功<br></br>`false`: 移动失败
     */
    fun moveDirByPath(
        srcDirPath: String?,
        destDirPath: String?, listener: OnReplaceListener?
    ): Boolean {
        return moveDir(toFile(srcDirPath), toFile(destDirPath), listener)
    }

    /**
     * 移动文件
     *
     * @param srcFile  源文件
     * @param destFile 目标文件
     * @param listener 是否覆盖监听器
     * @return `true`: 移动成功<br></br>`false`: 移动失败
     */
    fun moveFile(
        srcFile: File?,
        destFile: File?, listener: OnReplaceListener?
    ): Boolean {
        return copyFileInternal(srcFile, destFile, listener, true)
    }

    fun joinPath(dirPath: String, fileName: String): String {
        // If either part is empty, the parts are concatenated as they are. Otherwise exactly one
        // separator is inserted. For example, "a" and "b.txt" give "a/b.txt", and "a/" and "b.txt"
        // also give "a/b.txt".
        if (TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(fileName)) {
            return dirPath + fileName
        }
        return if (dirPath.endsWith(pathSeparator)) {
            dirPath + fileName
        } else {
            dirPath + pathSeparator + fileName
        }
    }

    /**
     * 移动文件
     *
     * @param srcFilePath  源文件路径
     * @param destFilePath 目标文件路径
     * @param listener     是否覆盖监听器
     * @return `true`: 移动成功<br></br>`false`: 移动失败
     */
    fun moveFileByPath(
        srcFilePath: String?,
        destFilePath: String?, listener: OnReplaceListener?
    ): Boolean {
        return moveFile(toFile(srcFilePath), toFile(destFilePath), listener)
    }

    /**
     * 创建目录
     *
     * @param dir 目录路径
     * @return 是否创建成功
     */
    fun createDir(dir: String): Boolean {
        // An existing path returns true even if it is a regular file rather than a directory.
        if (TextUtils.isEmpty(dir)) {
            return false
        }
        val file = File(dir)
        return if (!file.exists()) {
            file.mkdirs()
        } else {
            true
        }
    }

    /**
     * 安装应用
     *
     * @param path 下载文件路径
     */
    fun installApk(path: String?, ctx: Context): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        // Prefers a FileProvider content URI and falls back to a file URI when getFileUri returns
        // null.
        intent.setDataAndType(
            getFileUri(File(path)) ?: Uri.fromFile(File(path)),
            "application/vnd.android.package-archive"
        )
        // NEW_TASK lets this start an activity from a non-activity Context. The read grant lets
        // the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        ctx.startActivity(intent)
        // Returns true once startActivity returns. Exceptions thrown by startActivity reach the
        // caller.
        return true
    }

    fun readRawResource(resId: Int): String {
        val input = AppContext.getApp().resources.openRawResource(resId)
        val buffer = BufferedReader(
            InputStreamReader(input)
        )
        var line: String?
        val text = StringBuilder()
        try {
            // As with readAssetFile, line breaks are dropped. The raw stream is passed to
            // closeQuietly in finally whether or not reading fails.
            while (buffer.readLine().also { line = it } != null) {
                text.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            IoUtils.closeQuietly(input)
        }
        return text.toString()
    }

    fun getFileUri(file: File?): Uri? {
        var uri: Uri? = null
        // Any exception, including a null authority or a null file hitting the `!!` operators, is
        // swallowed and yields null.
        try {
            uri = FileProvider.getUriForFile(
                AppContext.getApp(),
                AppContext.getFileProviderAuthorities()!!,
                file!!
            )
        } catch (e: Exception) {
            // 获取失败时返回null
        }
        return uri
    }

    @JvmStatic
    fun reset() {}

    /**
     * 复制目录
     *
     * @param sourceDir   源目录
     * @param destDir     目标目录
     * @param listener    是否覆盖监听器
     * @return `true`: 复制成功<br></br>`false`: 复制失败
     */
    fun copyDir(
        sourceDir: File?,
        destDir: File?, listener: OnReplaceListener?
    ): Boolean {
        // Same as moveDir, but the source tree is kept.
        return copyDirInternal(sourceDir, destDir, listener, false)
    }

    /**
     * 复制目录
     *
     * @param sourceDirPath 源目录路径
     * @param destDirPath   目标目录路径
     * @param listener      是否覆盖监听器
     * @return `true`: 复制成功<br></br>`false`: 复制失败
     */
    fun copyDirByPath(
        sourceDirPath: String?,
        destDirPath: String?, listener: OnReplaceListener?
    ): Boolean {
        return copyDir(
            toFile(sourceDirPath),
            toFile(destDirPath),
            listener
        )
    }

    /**
     * 复制或移动文件（通过文件流）
     *
     * @param oldFile 源文件
     * @param newFile 目标文件
     * @return 复制or移动结果(路径不存在返回false)
     */
    fun copyFileStreams(oldFile: File, newFile: File): Boolean {
        var inStream: FileInputStream? = null
        var fs: FileOutputStream? = null
        try {
            // A missing source copies nothing and returns false.
            if (!oldFile.exists()) return false
            if (oldFile.exists()) { //文件存在
                // A missing parent directory is created first, and then an empty target file. An
                // existing target is overwritten, because FileOutputStream opens without append.
                if (!newFile.exists()) {
                    val parentFile = newFile.parentFile ?: return false
                    if (!parentFile.exists() && !parentFile.mkdirs()) {
                        return false
                    }
                    if (!newFile.createNewFile()) {
                        return false
                    }
                }
                inStream = FileInputStream(oldFile) //读入原文件
                fs = FileOutputStream(newFile)
                val buffer = ByteArray(1024 + 420) // 字节分配
                var byteread: Int
                // Reads chunk by chunk until read returns -1, writing exactly the number of bytes
                // read each time.
                while (inStream.read(buffer).also { byteread = it } != -1) { //读取缓存,方便直接写入到文件
                    fs.write(buffer, 0, byteread) //写入
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            IoUtils.closeQuietly(inStream)
            IoUtils.closeQuietly(fs)
        }

    }

    /**
     * 复制或移动文件
     *
     * @param srcFile  源文件
     * @param destFile 目标文件
     * @param listener 是否覆盖监听器
     * @return `true`: 复制成功<br></br>`false`: 复制失败
     */
    fun copyFile(
        srcFile: File?,
        destFile: File?, listener: OnReplaceListener?
    ): Boolean {
        // Copies without deleting the source. Whether an existing target is overwritten depends on
        // the listener.
        return copyFileInternal(srcFile, destFile, listener, false)
    }

    /**
     * 复制或移动文件
     *
     * @param srcFilePath  源文件路径
     * @param destFilePath 目标文件路径
     * @param listener     是否覆盖监听器
     * @return `true`: 复制成功<br></br>`false`: 复制失败
     */
    fun copyFileByPath(
        srcFilePath: String?,
        destFilePath: String?, listener: OnReplaceListener?
    ): Boolean {
        return copyFile(toFile(srcFilePath), toFile(destFilePath), listener)
    }

    /**
     * 判断目录是否存在，不存在则判断是否创建成功
     *
     * @param file 文件
     * @return `true`: 存在或创建成功<br></br>`false`: 不存在或创建失败
     */
    fun createOrExistsDir(file: File?): Boolean {
        // An existing path counts only if it is a directory. A missing one is created together
        // with any missing parents.
        return file != null && if (file.exists()) file.isDirectory else file.mkdirs()
    }

    /**
     * 判断文件是否存在，不存在则判断是否创建成功
     *
     * @param file 文件
     * @return `true`: 存在或创建成功<br></br>`false`: 不存在或创建失败
     */
    fun createOrExistsFile(file: File?): Boolean {
        if (file == null) return false
        // 如果存在，是文件则返回true，是目录则返回false
        if (file.exists()) return file.isFile
        // The parent directory is created first. createNewFile can still return false if another
        // process creates the file in between.
        if (!createOrExistsDir(file.parentFile)) return false
        try {
            return file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }
}
