/*
 * Builds every file path used for offline web packages and reads and writes their JSON status and
 * config files. Each path joins a root (the app's internal files directory, or its external
 * Downloads directory) with an environment folder chosen from AppContext.getEnv(), then a module
 * folder and a fixed subpath. Status goes through H5Config.json: writeStatus serializes a
 * StatusBean there and readStatus parses it back. The loadConfigBeans functions walk a directory
 * tree and collect every conf.json they can parse. Roots are resolved on each access, so an
 * environment switch changes every later path.
 */
package com.nio.lego.lib.web.offline.constants

import android.os.Environment
import com.google.gson.Gson
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.FileUtils
import com.nio.lego.lib.web.offline.bean.ConfigBean
import com.nio.lego.lib.web.offline.bean.StatusBean
import com.nio.lego.lib.web.offline.extention.ensureFile
import com.nio.lego.lib.web.offline.utils.FileUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentLinkedQueue

object FileConstants {
    // 平台信息
    val platform = "android"

    // 离线包状态配置文件名
    val h5ConfigFileName = "H5Config.json"

    // 查询缓存 key 前缀
    val queryCacheKeyPrefix = "query_cache_key_"

    // 离线包 zip 文件名
    val indexZipName = "index.zip"

    // 离线包配置文件名
    val confFileName = "conf.json"

    /**
     * Both subfolder names already end in "/", so callers append file names directly without
     * another separator.
     */
    private val sourceDir = "source/"
    private val packageDir = "package/"

    /**
     *  离线包下载的根目录
     */
    private val downloadsRoot: String
        get() {
            // Throws instead of returning a partial path when external storage has no Downloads
            // directory.
            val root =
                AppContext.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
                    ?: throw IllegalStateException("External storage is unavailable")
            return "${root}${File.separator}"
        }

    private val filesDirPath: String
        get() {
            val root = AppContext.getApp().filesDir.absolutePath
            return root + File.separator
        }

    /**
     * 环境区分，保证多个环境内的离线包隔离，用于区分不同环境的离线包
     *
     */
    private val envWebRootName: String
        get() {
            // Keeps each environment's packages in its own folder: env 0 with moduleId "m1" gives
            // filesDir/prod_WebRoot/m1/, env 2 gives filesDir/test_WebRoot/m1/. Any other value
            // shares the plain WebRoot/ folder.
            return when (AppContext.getEnv()) {
                0 -> {
                    "prod_WebRoot/"
                }
                1 -> {
                    "stg_WebRoot/"
                }
                2 -> {
                    "test_WebRoot/"
                }
                3 -> {
                    "dev_WebRoot/"
                }
                else -> {
                    "WebRoot/"
                }
            }
        }

    /**
     * 外存下载包根路径 例如/shellPath/files/Download/
     */
    private fun getExternalDownloadsDirPath(): String {
        // Resolves the same Downloads root as downloadsRoot but asserts non-null rather than
        // raising IllegalStateException.
        val root = AppContext.getApp()
            .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        return root!!.absolutePath + File.separator
    }

    /**
     * 外存下载包路径 例如/shellPath/files/Download/prod_WebRoot/
     */
    private fun getDownloadsWebRootPath(): String {
        return downloadsRoot + envWebRootName
    }

    // shellPath/files/prod_WebRoot/{moduleId}/H5Config.json
    fun getH5ConfigPath(moduleId: String): String {
        // Example for env 0 and moduleId "m1": filesDir/prod_WebRoot/m1/H5Config.json.
        return getInternalWebRootPath() + moduleId + File.separator + h5ConfigFileName
    }

    // shellPath/files/prod_WebRoot/
    fun getInternalWebRootPath(): String {
        return filesDirPath + envWebRootName
    }

    // 模块 source 目录
    fun getModuleSourceDir(moduleId: String): String {
        return getInternalWebRootPath() + moduleId + File.separator + sourceDir
    }

    // 模块目录
    fun getModuleDirPath(moduleId: String): String {
        return getInternalWebRootPath() + moduleId + File.separator
    }

    // shellPath/files/prod_WebRoot/{moduleId}/source/{fileName}/ 目录 + conf.json
    fun getFileInModuleSource(moduleId: String, fileName: String): String {
        return getInternalWebRootPath() + moduleId + File.separator + sourceDir + File.separator + fileName + File.separator + confFileName
    }

    // 外存 WebRoot 路径 例如/shellPath/files/Download/prod_WebRoot/
    fun getExternalWebRootPath(): String? {
        // Resolved from the external Downloads directory, unlike getInternalWebRootPath, which
        // uses internal storage.
        return getExternalDownloadsDirPath() + envWebRootName
    }

    // shellPath/files/prod_WebRoot/{moduleId}/package/index.zip
    fun getInternalPackageZipPath(moduleId: String): String {
        return getInternalWebRootPath() + moduleId + File.separator + packageDir + indexZipName
    }

    // 外存 shellPath/files/Download/prod_WebRoot/{moduleId}/package/index.zip
    fun getModulePackageZipPath(moduleId: String): String {
        // Counterpart of getInternalPackageZipPath: same module/package/index.zip subpath, but
        // under external Downloads.
        return getDownloadsWebRootPath() + moduleId + File.separator + packageDir + indexZipName
    }

    // 删除清除缓存（非生产环境）
    fun clearModuleCache(moduleId: String) {
        // In production this returns without deleting anything.
        if (!AppContext.isProd()) {
            val webRootPartDirPath = getModuleDirPath(moduleId)
            val dir = File(webRootPartDirPath)
            // Deletion is skipped when the module path is missing or is a plain file.
            if (dir.exists() && dir.isDirectory) {
                FileUtils.deletePath(webRootPartDirPath)
            }
        }
    }

    fun writeStatus(statusBean: StatusBean) {
        val configFilePath = getH5ConfigPath(statusBean.moduleId)
        // A new Gson per call; the whole bean becomes a single JSON string.
        val json = Gson().toJson(statusBean)
        val seq = File(configFilePath)
        // Nothing is written unless ensureFile returns true.
        if (seq.ensureFile()) {
            var fw: FileWriter? = null
            try {
                // append=false truncates the file, so each call replaces the previous status
                // completely.
                fw = FileWriter(seq, false)
                fw.append(json)
                fw.flush()
            } catch (e: IOException) {
                // Write errors are only logged; callers cannot tell whether the status was saved.
                e.printStackTrace()
            } finally {
                FileUtil.closeQuietly(fw)
            }
        }
    }


    /**
     * 遍历整个微服务目录 ，查找conf.json，并解析成ConfigBean
     */
    fun loadConfigBeans(filePath: String, configBeans: ArrayList<ConfigBean>) {
        //查找和解析
        val folder = File(filePath)
        // listFiles is null when the path is not a directory or cannot be read, and then nothing
        // is added.
        val files = folder.listFiles()
        val gson = Gson()
        if (files != null) {
            for (file in files) {
                if (file.isDirectory) {
                    // Depth-first recursion, so conf.json files at any depth are collected in
                    // directory-listing order, which the platform does not guarantee.
                    loadConfigBeans(file.absolutePath, configBeans)
                } else if (file.name == confFileName) {
                    try {
                        FileInputStream(file.absolutePath).use { `in` ->
                            val configBean =
                                gson.fromJson(
                                    InputStreamReader(`in`),
                                    ConfigBean::class.java
                                )
                            // Gson returns null for an empty file; such files are skipped instead
                            // of adding null.
                            if (configBean != null) {
                                configBeans.add(configBean)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 遍历整个微服务目录 ，查找conf.json，并解析成ConfigBean，结果放入并发队列
     */
    fun loadConfigBeansConcurrent(
        filePath: String,
        configBeans: ConcurrentLinkedQueue<ConfigBean>
    ) {
        //查找和解析
        val folder = File(filePath)
        val files = folder.listFiles()
        val gson = Gson()
        if (files != null) {
            for (file in files) {
                if (file.isDirectory) {
                    // Each recursion level creates its own Gson; only the shared queue is passed
                    // down.
                    loadConfigBeansConcurrent(file.absolutePath, configBeans)
                } else if (file.name == confFileName) {
                    try {
                        FileInputStream(file.absolutePath).use { `in` ->
                            val configBean =
                                gson.fromJson(
                                    InputStreamReader(`in`),
                                    ConfigBean::class.java
                                )
                            if (configBean != null) {
                                configBeans.add(configBean)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 读取离线包信息
     *
     */
    fun readStatus(moduleId: String): StatusBean? {
        val configFilePath = getH5ConfigPath(moduleId)
        val file = File(configFilePath)
        val gson = Gson()
        // A missing status file returns null without attempting to parse.
        if (!file.exists()) {
            return null
        }
        try {
            // The stream is closed by use even on the early return inside the block.
            FileInputStream(file).use { `in` ->
                return gson.fromJson(
                    InputStreamReader(`in`),
                    StatusBean::class.java
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when reading or parsing threw, so a corrupt file reads the same as a
        // missing one.
        return null
    }

    /**
     * 30 * 1000 = 30000 milliseconds, i.e. 30 seconds.
     */
    val timeoutMillis = 30 * 1000
}
