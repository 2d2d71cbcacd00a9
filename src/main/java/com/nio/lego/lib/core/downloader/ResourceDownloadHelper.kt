/*
 * Downloads a resource by URL, optionally checks its MD5, and unpacks it into a per-scene folder,
 * reporting results as a Flow of ResourceResult. Both the download file and the unpacked folder
 * are named after a key: the lowercased MD5 if one is given, otherwise the MD5 of the URL.
 * download writes to a ".downloading" file in the cache path, and verifyAndUnzip then fills
 * {resourceDir}{scene}/{key}. isResourceCached, localResourcesFlow and localResourceResult read
 * that same folder back, so all of them depend on buildResourcePath producing the same path.
 */
package com.nio.lego.lib.core.downloader

import androidx.annotation.Keep
import com.nio.lego.lib.core.downloader.interfaces.LgFileDownloadListener
import com.nio.lego.lib.core.utils.CryptoUtils
import com.nio.lego.lib.core.utils.FileUtils
import com.nio.lego.lib.core.utils.ZipUtils
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import java.io.File

/**
 * 下载资源助手
 * 1. 支持zip包下载,下载后解压;
 * 2. 提供检查是否已经下载接口;
 */
object ResourceDownloadHelper {

    /**
     * Names are appended directly to these two paths with no separator added, so each path is
     * expected to already end with one.
     */
    private val downloadDir = FileUtils.getExternalCachePath("rsc_helper")
    private val resourceDir = FileUtils.getExternalFilesPath("rsc_helper")
    private const val defaultSceneCode = "common"

    /**
     * 通用下载方式,支持zip下载后解压,md5可选
     */
    @JvmStatic
    @JvmOverloads
    fun download(
        url: String,
        md5: String?,
        sceneCode: String = defaultSceneCode,
        isZip: Boolean = true
    ): Flow<ResourceResult> {
        // Builds the key, for example: md5 "AB12" becomes "ab12". With isZip set, the download
        // path is then downloadDir + "ab12.zip.downloading". A null or empty md5 falls back to
        // hashing the URL.
        val md5Suffix = ((if (!md5.isNullOrEmpty()) md5 else null) ?: CryptoUtils.md5(url)).lowercase()

        val filePathSuffix = if (isZip) "$md5Suffix.zip" else md5Suffix
        val downloadPath = "$downloadDir$filePathSuffix.downloading"
        val downloadFile = File(downloadPath)
        downloadFile.parentFile?.mkdirs()

        // This check runs when download is called, not when the flow is collected. A leftover file
        // is reused only if an md5 was supplied and matches it. Otherwise it is deleted, so the
        // download restarts from zero.
        if (downloadFile.exists()) {
            //文件存在,
            //1. 不需要校验md5,直接下载
            //2. 需校验md5,校验通过直接返回
            if (!md5.isNullOrEmpty()) {
                val fileMd5 = CryptoUtils.md5File(downloadFile)?.lowercase()
                if (fileMd5 == md5?.lowercase()) {
                    //校验成功
                    return flowOf(verifyAndUnzip(url, downloadPath, md5, sceneCode, isZip))
                }
            }

            //未校验通过,删除旧文件后重新下载
            downloadFile.delete()
        }

        // Each collection starts a new download. onError and onSuccess both call close, which ends
        // the flow after one terminal result.
        return callbackFlow {
            LgFileDownloader.instance.downloadFile(url, downloadFile, false,
                object : LgFileDownloadListener {
                    // Starts at 0, so the first progress callback always gets through the
                    // throttle.
                    private var time: Long = 0

                    override fun onError(code: String, message: String) {
                        trySend(
                            ResourceResult(status = ResourceResult.STATUS_FAIL, errorCode = code, message = message)
                        )
                        close()
                    }

                    override fun onProgress(progress: Int) {
                        // Sends at most one progress update per second. For example, a callback
                        // 300 ms after the last send is dropped, so the final percentage may never
                        // be emitted before the success result.
                        if (System.currentTimeMillis() - time > 1000) {
                            trySend(ResourceResult(status = ResourceResult.STATUS_DOWNLOADING, progress = progress))
                            time = System.currentTimeMillis()
                        }
                    }

                    override fun onSuccess() {
                        // Unpacking runs on the thread that calls the listener, and it checks the
                        // MD5 a second time.
                        trySend(verifyAndUnzip(url, downloadPath, md5, sceneCode, isZip))
                        close()
                    }
                })

            // Suspends until close is called. callbackFlow fails at runtime if the block finishes
            // without awaitClose.
            awaitClose()
        }
    }

    /**
     * 构建资源存储路径
     * 存储路径规则:
     * - {scene} /{md5}
     *            /{md5}/{file}
     */
    private fun buildResourcePath(sceneCode: String, url: String, md5: String?, filePathSuffix: String? = null): String {
        val md5Suffix = ((if (!md5.isNullOrEmpty()) md5 else null) ?: CryptoUtils.md5(url))?.lowercase() ?: "abc"
        // With scene "common", key "ab12" and suffix "index.html", this gives resourceDir +
        // "common/ab12/index.html". Without a suffix, it is the folder path.
        return "$resourceDir$sceneCode${File.separator}$md5Suffix${if (filePathSuffix.isNullOrEmpty()) "" else "${File.separator}$filePathSuffix"}"
    }

    /**
     * 检测资源是否存在
     * @param filePathSuffix 文件后缀，默认为空，表示不匹配文件后缀
     */
    @JvmStatic
    @JvmOverloads
    fun isResourceCached(url: String, md5: String?, sceneCode: String = defaultSceneCode, filePathSuffix: String? = null): Boolean {
        val resourcePath = buildResourcePath(sceneCode, url, md5, filePathSuffix)
        val filePath = File(resourcePath)

        // With no suffix, a non-empty folder counts as cached. With a suffix, the path must be a
        // regular file.
        return if (filePathSuffix.isNullOrEmpty()) {
            filePath.exists() && filePath.isDirectory && !filePath.listFiles().isNullOrEmpty()
        } else {
            filePath.exists() && filePath.isFile
        }
    }

    /**
     * 检测本地资源，存在直接返回，不存在则下载
     */
    @JvmStatic
    @JvmOverloads
    fun resolveResource(
        url: String,
        md5: String?,
        sceneCode: String = defaultSceneCode,
        isZip: Boolean = true
    ): Flow<ResourceResult> {
        // Checks only that the folder is non-empty, not whether a particular file is present.
        return if (isResourceCached(url, md5, sceneCode)){
            localResourcesFlow(url, md5, sceneCode)
        } else{
            download(url, md5, sceneCode, isZip)
        }

    }

    /**
     * 本地文件校验解压等操作
     */
    private fun verifyAndUnzip(
        url: String,
        filePath: String,
        md5: String?,
        sceneCode: String = defaultSceneCode,
        isZip: Boolean = true
    ): ResourceResult {
        val file = File(filePath)

        if (!file.exists()) {
            return ResourceResult(status = ResourceResult.STATUS_FAIL, errorCode = "download_file_not_exist", message = "未找到下载的文件")
        }

        // Skipped when no md5 is given, so a corrupt download without an md5 is still unpacked.
        if (!md5.isNullOrEmpty()) {
            val fileMd5 = CryptoUtils.md5File(file)?.lowercase()
            if (fileMd5 != md5?.lowercase()) {
                return ResourceResult(status = ResourceResult.STATUS_FAIL, errorCode = "md5_check_fail", message = "md5校验不通过")
            }
        }

        return try {
            //创建解压目录
            val zipFolderPath = buildResourcePath(sceneCode, url, md5)
            val dir = File(zipFolderPath)
            // Clears any earlier extraction so that files from an older package are not left
            // behind.
            if(dir.exists()) dir.deleteRecursively()
            dir.mkdirs()

            //解压文件
            val localFiles = if (isZip) ZipUtils.extractZip(file, dir) else null
            val filesMap: HashMap<String, String> = hashMapOf()
            localFiles?.forEach {
                if (it != null && !it.name.isNullOrEmpty() && !it.absolutePath.isNullOrEmpty()) {
                    filesMap[it.name] = it.absolutePath
                }

            }
            if (!isZip) {
                // The non-zip file is copied, not moved, so the ".downloading" file stays in the
                // cache. The copy takes the key name without that ending.
                val target = file.copyTo(File(dir, file.name.removeSuffix(".downloading")), true)
                filesMap[target.name] = target.absolutePath
            }

            ResourceResult(status = ResourceResult.STATUS_SUCCESS, isLocalCache = false, filesMap = filesMap)
        } catch (e: Throwable) {
            e.printStackTrace()
            // errorCode is the exception message, which may be null.
            ResourceResult(status = ResourceResult.STATUS_FAIL, errorCode = e.message, message = e.stackTraceToString())
        }
    }

    /**
     * 检测是否已经有本地文件缓存
     */
    fun localResourcesFlow(url: String, md5: String?, sceneCode: String = defaultSceneCode, isZip: Boolean = true): Flow<ResourceResult> {
        // A cold flow, so the cache check runs again each time the flow is collected.
        return flow {

            //本地不存在文件,直接返回失败
            if (!isResourceCached(url, md5, sceneCode)) {
                emit(ResourceResult(status = ResourceResult.STATUS_FAIL, errorCode = "file_not_exist", message = "文件不存在"))
                return@flow
            }

            //存在，还需要把文件列表填补好
            val outPath = buildResourcePath(sceneCode, url, md5)
            val dir = File(outPath)
            val filesMap: HashMap<String, String> = hashMapOf()
            // Lists only the top-level entries of the folder. Subfolders appear as directory paths
            // and are not walked into.
            dir.listFiles()?.forEach {
                if (it != null && !it.name.isNullOrEmpty() && !it.absolutePath.isNullOrEmpty()) {
                    filesMap[it.name] = it.absolutePath
                }

            }
            emit(ResourceResult(status = ResourceResult.STATUS_SUCCESS, isLocalCache = true, filesMap = filesMap))

        }
    }

    /**
     * Same result as localResourcesFlow, but returned synchronously on the caller's thread.
     */
    fun localResourceResult(url: String, md5: String?, sceneCode: String = defaultSceneCode, isZip: Boolean = true): ResourceResult {
        //本地不存在文件,直接返回失败
        if (!isResourceCached(url, md5, sceneCode)) {
            return (ResourceResult(status = ResourceResult.STATUS_FAIL, errorCode = "file_not_exist", message = "文件不存在"))
        }

        //存在，还需要把文件列表填补好
        val outPath = buildResourcePath(sceneCode, url, md5)
        val dir = File(outPath)
        val filesMap: HashMap<String, String> = hashMapOf()
        dir.listFiles()?.forEach {
            if (it != null && !it.name.isNullOrEmpty() && !it.absolutePath.isNullOrEmpty()) {
                filesMap[it.name] = it.absolutePath
            }

        }
        return (ResourceResult(status = ResourceResult.STATUS_SUCCESS, isLocalCache = true, filesMap = filesMap))
    }

    /**
     * progress is set only on STATUS_DOWNLOADING results. filesMap and isLocalCache are set only
     * on success. errorCode and message are set only on failure.
     */
    @Keep
    data class ResourceResult(
        val status: Int,
        var isLocalCache: Boolean? = null,
        var filesMap: Map<String, String>? = null,
        val progress: Int? = null,
        val errorCode: String? = null,
        val message: String? = null
    ) {
        companion object {
            const val STATUS_DOWNLOADING = 0
            const val STATUS_FAIL = -1
            const val STATUS_SUCCESS = 1
        }
    }

    /**
     * These wrappers give Java callers fixed combinations: the default scene "common" and isZip
     * true unless a scene is passed.
     */
    @JvmStatic
    @JvmOverloads
    fun downloadUrl(url: String, md5: String?) = download(url, md5)

    @JvmStatic
    @JvmOverloads
    fun downloadScene(url: String, md5: String?, sceneCode: String) = download(url, md5, sceneCode)

    @JvmStatic
    @JvmOverloads
    fun isUrlCached(url: String, md5: String?) = isResourceCached(url, md5)

    @JvmStatic
    @JvmOverloads
    fun isSceneCached(url: String, md5: String?, sceneCode: String) = isResourceCached(url, md5, sceneCode)

    /**
     * Same pattern for resolveResource. A cached folder is returned without any network call.
     */
    @JvmStatic
    @JvmOverloads
    fun resolveUrl(url: String, md5: String?) = resolveResource(url, md5)

    @JvmStatic
    @JvmOverloads
    fun resolveScene(url: String, md5: String?, sceneCode: String) = resolveResource(url, md5, sceneCode)
}
