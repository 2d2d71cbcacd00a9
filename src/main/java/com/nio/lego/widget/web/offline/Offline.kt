/*
 * Maps an H5 page URL whose path holds a "module_<id>" segment to a local offline package under
 * the app's files directory, and reports that module's id, version and active flag. Both public
 * methods take the same route: parseModuleId pulls the id, getSourceDirPath builds <files>/<env
 * root>/<id>/source/, findConfDir finds the version directory holding conf.json, then readH5Config
 * and readH5Status read conf.json and H5Config.json. Outside prod, a lookup that misses under
 * test_WebRoot or dev_WebRoot is retried under uat_WebRoot or qa_WebRoot. No state is kept here,
 * so every call reads the file system again.
 */
package com.nio.lego.widget.web.offline

import android.net.Uri
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.web.offline.bean.PackageBean
import com.nio.lego.lib.web.offline.listener.SingleResponseListener
import com.nio.lego.lib.web.offline.network.DownloadManager
import com.nio.lego.widget.web.bean.H5ConfigBean
import com.nio.lego.widget.web.bean.H5StatusBean
import com.nio.lego.widget.web.bridge.bean.ModuleInfoBean
import com.nio.lego.widget.web.utils.FileUtils
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.debug.DebugModeContext
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

/**
 * H5 离线包工具类。
 *
 * 负责根据模块 ID 定位本地文件目录，完成 URL 的 file:// 转换、
 * 离线包配置读取、以及模块状态查询等操作。
 */
object Offline {

    private const val MODULE_PREFIX = "module_"
    private const val CONF_FILE = "conf.json"
    private const val H5_CONFIG_FILE = "H5Config.json"
    private const val FILE_PREFIX = "file://"
    private const val SOURCE_FOLDER = "source/"

    /** @return 应用私有目录路径（以 / 结尾） */
    private fun getAppFilesPath(): String {
        // The trailing separator lets callers append a root directory name directly, e.g.
        // "<files>/" + "prod_WebRoot/".
        return AppContext.getApp().filesDir.absolutePath + File.separator
    }

    /** @return 当前环境对应的离线包根目录名 */
    private fun getWebRootDir(): String {
        // Env codes 0 to 3 pick prod, stg, test and dev roots; any other code falls to "WebRoot/".
        // Only codes 2 and 3 have a fallback root, uat and qa, elsewhere in this object.
        return when (AppContext.getEnv()) {
            0 -> "prod_WebRoot/"
            1 -> "stg_WebRoot/"
            2 -> "test_WebRoot/"
            3 -> "dev_WebRoot/"
            else -> "WebRoot/"
        }
    }

    /** 从 URL 路径中提取 module_ 后的模块 ID */
    private fun parseModuleId(url: String): String? {
        val urlPath = Uri.parse(url).path ?: return null
        for (item in urlPath.split("/".toRegex())) {
            // The match uses contains, so "xmodule_a" also yields "a". The first matching segment
            // decides: if its id is rejected, null is returned and later segments are not tried.
            if (item.contains(MODULE_PREFIX)) {
                // 截取 module_ 之后的部分作为模块 ID
                val moduleId = item.substringAfter(MODULE_PREFIX)
                // The id is joined straight into file paths, so an empty id (segment exactly
                // "module_"), "." or ".." or any separator is rejected to keep the path one level
                // under the web root.
                return if (isSingleDirName(moduleId)) moduleId else null
            }
        }
        return null
    }

    /** 模块 ID 必须是单级目录名，不能包含路径分隔符或 . / .. */
    private fun isSingleDirName(name: String): Boolean {
        return name.isNotEmpty() && name != "." && name != ".." &&
            !name.contains('/') && !name.contains('\\') && !name.contains(File.separatorChar)
    }

    /** 读取模块的 H5Config.json 状态文件，判断模块是否激活 */
    private fun readH5Status(moduleId: String): H5StatusBean? {
        var path = getH5ConfigPath(moduleId)
        var file = File(path)
        val appEnv = AppContext.isProd()
        // The fallback to the uat or qa root is tried only outside prod, and only when the primary
        // H5Config.json is missing.
        if (!appEnv && !file.exists()) {
            if (path.contains("test_WebRoot")) {
                path = path.replace("test_WebRoot", "uat_WebRoot")
                file = File(path)
            } else if (path.contains("dev_WebRoot")) {
                path = path.replace("dev_WebRoot", "qa_WebRoot")
                file = File(path)
            }
        }
        var data: H5StatusBean? = null
        val gson = Gson()
        // If neither the primary nor the fallback file exists, the status is treated as absent.
        if (!file.exists()) {
            return null
        }
        try {
            // On IOException the stack trace is printed and data is returned, which is still null
            // unless parsing finished before the failure.
            FileInputStream(path).use { fileInputStream ->
                data = gson.fromJson(InputStreamReader(fileInputStream), H5StatusBean::class.java)
                return data
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return data
        }
    }

    private fun getH5ConfigPath(moduleId: String): String {
        // Yields e.g. "<files>/test_WebRoot/shop/H5Config.json", next to the source folder rather
        // than inside it.
        return "${getWebRootPath()}$moduleId${File.separator}$H5_CONFIG_FILE"
    }

    /** 读取模块的 conf.json 配置信息 */
    private fun readH5Config(moduleId: String, confDirName: String): H5ConfigBean? {
        var file = File(getConfPath(moduleId, confDirName))
        var data: H5ConfigBean? = null
        val gson = Gson()
        // Here the fallback is chosen by env code, not by searching the path: code 3 maps to
        // qa_WebRoot and code 2 to uat_WebRoot. This matches the dev to qa and test to uat swaps
        // used in the other methods. Every other non-prod code returns null.
        if (!file.exists()) {
            if (AppContext.isProd()) {
                return null
            }
            if (AppContext.getEnv() == 3) {
                file = File(getConfPathForRoot(moduleId, "qa_WebRoot/", confDirName))
                if (!file.exists()) {
                    return null
                }
            } else if (AppContext.getEnv() == 2) {
                file = File(getConfPathForRoot(moduleId, "uat_WebRoot/", confDirName))
                if (!file.exists()) {
                    return null
                }
            } else {
                return null
            }
        }
        try {
            FileInputStream(file).use { fileInputStream ->
                data = gson.fromJson(InputStreamReader(fileInputStream), H5ConfigBean::class.java)
                return data
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return data
        }
    }

    private fun getConfPath(moduleId: String, confDirName: String): String {
        // Points at source/<confDirName>/conf.json inside the module directory under the current
        // env root.
        return "${getWebRootPath()}$moduleId${File.separator}$SOURCE_FOLDER${File.separator}" +
                "$confDirName${File.separator}$CONF_FILE"
    }

    private fun getConfPathForRoot(moduleId: String, webRoot: String, confDirName: String): String {
        // Same layout as getConfPath, but under an explicitly given root, so the fallback roots
        // can be read.
        return "${getAppFilesPath()}$webRoot$moduleId${File.separator}" +
                "$SOURCE_FOLDER${File.separator}$confDirName${File.separator}$CONF_FILE"
    }

    /** 获取离线包根目录路径 */
    private fun getWebRootPath(): String = getAppFilesPath() + getWebRootDir()

    private fun getSourceDirPath(moduleId: String): String {
        // Ends with "/" so a version directory name can be appended right after it.
        return "${getWebRootPath()}$moduleId${File.separator}$SOURCE_FOLDER"
    }

    /** 在模块 source/ 目录下查找包含 conf.json 的子目录（即版本目录） */
    private fun findConfDir(sourcePath: String): String? {
        // Searches depth-first and returns only the name, not the path, of the first directory
        // that directly holds conf.json. The order is whatever listFiles returns.
        val sourceFile = File(sourcePath)
        val subFiles = sourceFile.listFiles()
        // listFiles returns null when the path is missing or is not a directory, and an empty
        // folder also ends in null.
        if (subFiles != null && subFiles.isNotEmpty()) {
            for (child in subFiles) {
                // A subdirectory is searched fully before the remaining entries of the same
                // listing are checked.
                if (child.isDirectory) {
                    // 递归查找子目录
                    val result = findConfDir(child.absolutePath)
                    if (result != null) {
                        return result
                    }
                } else if (child.name == CONF_FILE) {
                    // 找到 conf.json，返回其父目录名（版本目录）
                    return sourceFile.name
                }
            }
        }
        return null
    }

    /** 获取 URL 中从 module_<模块ID> 开始的部分 */
    private fun getPathSuffixAfterModule(url: String, moduleId: String): String {
        val moduleTag = "$MODULE_PREFIX$moduleId"
        return if (url.contains(moduleTag)) {
            url.substring(url.indexOf(moduleTag))
        } else {
            ""
        }
    }

    /**
     * 构造模块信息对象。
     * @param originUrl H5 页面 URL
     * @return 包含模块 ID、版本号、激活状态等信息的 ModuleInfoBean
     */
    fun buildModuleInfo(originUrl: String): ModuleInfoBean {
        // If no module is found, the bean keeps the values it got from its constructor, apart from
        // originUrl.
        val moduleInfo = ModuleInfoBean(originUrl = originUrl)

        val moduleId = parseModuleId(originUrl)
        if (moduleId != null) {
            val sourcePath = getSourceDirPath(moduleId)
            var confDirName = findConfDir(sourcePath)

            // 非生产环境下，尝试在备选目录查找
            if (confDirName == null && !AppContext.isProd()) {
                // Uses the same fallback rule as transformUrl, but the alternate path is only used
                // to find the version directory name.
                val altSourcePath = when {
                    sourcePath.contains("test_WebRoot") -> {
                        sourcePath.replace("test_WebRoot", "uat_WebRoot")
                    }
                    sourcePath.contains("dev_WebRoot") -> {
                        sourcePath.replace("dev_WebRoot", "qa_WebRoot")
                    }
                    else -> null
                }
                if (altSourcePath != null) {
                    confDirName = findConfDir(altSourcePath)
                }
            }

            if (confDirName != null) {
                // readH5Config applies its own env-code fallback, so the name found under the
                // alternate root still resolves there.
                val configBean = readH5Config(moduleId, confDirName)
                val statusBean = readH5Status(moduleId)

                if (configBean != null) {
                    // The id reported comes from conf.json, not from the URL segment.
                    moduleInfo.moduleId = configBean.id
                    moduleInfo.version = configBean.version
                }
                if (statusBean != null) {
                    moduleInfo.isActive = statusBean.isActive
                }
            }
        }

        return moduleInfo
    }

    /**
     * 将 H5 页面 URL 转换为本地 file:// 路径。
     * @param originUrl 原始页面 URL
     * @param unused 预留参数，未使用
     * @return 转换后的 file:// 本地路径，或原 URL（无法转换时）
     */
    fun transformUrl(originUrl: String, unused: String? = null): String {
        // 非生产环境下检查离线开关
        if (!AppContext.isProd()) {
            // Non-prod only: the preference defaults to true, and a debug controlOffline value of
            // 0 also sends the original URL back untouched.
            val preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getApp())
            val offlineEnabled = preferences.getBoolean("h5_offline_enabled", true)
            if (!offlineEnabled) {
                return originUrl
            }
            val debugControlOffline = DebugModeContext.controlOffline
            if (debugControlOffline != null && debugControlOffline.toInt() == 0) {
                return originUrl
            }
        }

        val moduleId = parseModuleId(originUrl)
        if (moduleId != null) {
            val sourcePath = getSourceDirPath(moduleId)
            var confDirName = findConfDir(sourcePath)
            // Records which root actually held the version directory. The non-prod URL is built
            // from it.
            var finalSourcePath = sourcePath

            if (confDirName == null && !AppContext.isProd()) {
                if (sourcePath.contains("test_WebRoot")) {
                    finalSourcePath = sourcePath.replace("test_WebRoot", "uat_WebRoot")
                    confDirName = findConfDir(finalSourcePath)
                } else if (sourcePath.contains("dev_WebRoot")) {
                    finalSourcePath = sourcePath.replace("dev_WebRoot", "qa_WebRoot")
                    confDirName = findConfDir(finalSourcePath)
                }
            }

            // 懒加载模式下触发模块下载
            val manager = DownloadManager
            // A lazy download is started only when nothing local was found and the module is still
            // pending. Removing it from pendingLazyPackages means each module is started at most
            // once. If registerKey is empty, the package is still removed and marked loaded but
            // never registered. Either way this call returns the original URL, because confDirName
            // is null.
            if (manager.isLazyLoadEnabled && confDirName == null
                && manager.pendingLazyPackages.containsKey(moduleId)) {
                // The !! follows directly from the containsKey check on the line before.
                val lazyPackage = manager.pendingLazyPackages.remove(moduleId)!!
                manager.loadedModuleIds.add(moduleId)
                if (manager.registerKey.isNotEmpty()) {
                    manager.registerPackage(lazyPackage, object : SingleResponseListener {
                        override fun onError(packageBean: PackageBean, errorCode: Int, errorMsg: String) {
                            MpWebLog.e(
                                "DownloadManager",
                                "Lazy Download Fail >> moduleId: ${packageBean.moduleId} " +
                                    "code: $errorCode msg: $errorMsg"
                            )
                        }

                        override fun onSuccess(packageBean: PackageBean) {
                            MpWebLog.i("DownloadManager", "Lazy DownLoad: moduleId: ${packageBean.moduleId}")
                        }
                    }, manager.registerKey)
                }
            }

            if (confDirName != null) {
                val urlSuffix = getPathSuffixAfterModule(originUrl, moduleId)
                val configBean = readH5Config(moduleId, confDirName)
                val statusBean = readH5Status(moduleId)

                if (configBean != null) {
                    // All three must hold: a status file exists, it is active, and it unzipped
                    // successfully.
                    val isValid = statusBean != null && statusBean.isActive && statusBean.unzipSuccess
                    if (isValid) {
                        return if (AppContext.isProd()) {
                            // 生产环境使用 source/ 目录
                            val prodSourcePath = getSourceDirPath(moduleId)
                            "$FILE_PREFIX$prodSourcePath$confDirName${File.separator}" +
                                "${configBean.index}$urlSuffix"
                        } else {
                            // 非生产环境使用最终确定的路径
                            "$FILE_PREFIX$finalSourcePath$confDirName${File.separator}" +
                                "${configBean.index}$urlSuffix"
                        }
                    }
                    // 模块无效，清理本地文件
                    FileUtils.deleteDir(getWebRootPath() + moduleId)
                    // Reached only when conf.json was read but the status is invalid. The primary
                    // module directory is deleted, and outside prod so is its uat or qa
                    // counterpart; then the original URL is returned. A missing conf.json deletes
                    // nothing.
                    if (!AppContext.isProd()) {
                        val webRootPath = getWebRootPath()
                        if (webRootPath.contains("test_WebRoot")) {
                            FileUtils.deleteDir(
                                webRootPath.replace("test_WebRoot", "uat_WebRoot") + moduleId
                            )
                        } else if (webRootPath.contains("dev_WebRoot")) {
                            FileUtils.deleteDir(
                                webRootPath.replace("dev_WebRoot", "qa_WebRoot") + moduleId
                            )
                        }
                    }
                }
            }
        }
        // Every path that cannot resolve a valid local page falls back to the unchanged URL.
        return originUrl
    }
}
