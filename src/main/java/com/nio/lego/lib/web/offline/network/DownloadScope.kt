/*
 * Downloads one offline web package to its module zip path on an IO coroutine, checks the file's
 * hash against the expected MD5, then copies the zip to an internal path and unzips it into the
 * module source directory. schedule moves an idle or failed scope to queued and hands it to
 * DownloadManager, which later calls launchDownload. launchDownload runs download and reports
 * success only when verification passed; in every case it then asks DownloadManager to drop this
 * URL and start the next one. The volatile status is read by the copy loop, so setting it to
 * anything other than 2 stops the loop before its next write.
 */
package com.nio.lego.lib.web.offline.network

import android.text.TextUtils
import com.nio.lego.lib.core.network.LgNetwork
import com.nio.lego.lib.web.offline.bean.PackageBean
import com.nio.lego.lib.web.offline.bean.StatusBean
import com.nio.lego.lib.web.offline.constants.FileConstants
import com.nio.lego.lib.web.offline.data.ClientApi
import com.nio.lego.lib.web.offline.exception.OfflineException
import com.nio.lego.lib.web.offline.extention.ensureFile
import com.nio.lego.lib.web.offline.listener.SingleResponseListener
import com.nio.lego.lib.web.offline.utils.EncryptUtil
import com.nio.lego.lib.web.offline.utils.FileUtil
import com.nio.lego.lib.web.offline.utils.OfflineLog
import com.nio.lego.lib.web.offline.utils.ZipUtil
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response

class DownloadScope(
    val packageBean: PackageBean,
    private val listener: SingleResponseListener,
    private val registerKey: String
) : CoroutineScope {

    // 状态：0 空闲，1 排队中，2 下载中，4 失败，5 成功
    @Volatile
    var status: Int? = null

    private fun assignStatus(status: Int) {
        this.status = status
    }

    /**
     * Set from the response body's contentLength, which is -1 when the length is unknown.
     */
    var totalLength = 0L
    var downloadedBytes = 0L

    /**
     * Time of the last throttled progress tick, compared against the 300 ms gap in the copy loop.
     */
    var lastUpdateTime = 0L

    private var job: Job? = null
    /**
     * Reset to false at the start of download and set to true only on the hash-match branch of
     * verifyPackage; launchDownload reads it once download returns.
     */
    private var verified = false
    /**
     * EmptyCoroutineContext has no Job, so each launch here starts a root coroutine, and
     * cancelling one download does not cancel the others.
     */
    private val coroutineScope = CoroutineScope(EmptyCoroutineContext)

    /**
     * Takes one of three paths. An empty local hash or an empty expected MD5 deletes the module's
     * external directory. A case-insensitive match clears the old internal zip and unzipped
     * output, then copies and unzips. A mismatch deletes the external directory.
     */
    private fun verifyPackage() {
        val filePath = FileConstants.getModulePackageZipPath(packageBean.moduleId);
        val internalFilePath =
            FileConstants.getInternalPackageZipPath(packageBean.moduleId)
        val unzipTargetPath = FileConstants.getModuleSourceDir(packageBean.moduleId)
        val encodeString: String = EncryptUtil.INSTANCE.getFileHash(filePath) ?: ""
        if (TextUtils.isEmpty(encodeString) || TextUtils.isEmpty(packageBean.packageMD5)) {
            File(FileConstants.getExternalWebRootPath() + packageBean.moduleId).deleteRecursively()
            OfflineLog.warn(
                "OfflineManagerV2",
                "$packageBean 本地计算md5或者服务端返回空"
            )
        } else if (encodeString.equals(packageBean.packageMD5, ignoreCase = true)) {
            FileUtil.deleteFile(internalFilePath)
            File(unzipTargetPath).deleteRecursively()
            moveFileAndUnzip(filePath, internalFilePath, unzipTargetPath, packageBean.moduleId)
            verified = true
        } else {
            OfflineLog.warn("OfflineManagerV2", "${packageBean.moduleId} md5不匹配")
            File(FileConstants.getExternalWebRootPath() + packageBean.moduleId).deleteRecursively()
        }
    }

    val isDownloading: Boolean
        get() = status == 2

    val isQueued: Boolean
        get() = status == 1

    /**
     * Only null, 0 and 4 are re-queued; queued, downloading and finished scopes ignore the call,
     * so repeated calls do not enqueue twice.
     */
    fun schedule() {
        if (status == null || status == 4 || status == 0) {
            assignStatus(1)
            DownloadManager.startScope(this@DownloadScope)
        }
    }

    private suspend fun download() = withContext(Dispatchers.IO) {
        assignStatus(2)
        verified = false
        val clientApi: ClientApi? =
            LgNetwork.getByKey(registerKey).getService(ClientApi::class.java)
        val execute: Response<ResponseBody>?
        // 触发下载开始
        execute = clientApi?.download(packageBean.packageUrl)
        // A missing service and a missing body both end here as OfflineException, which
        // launchDownload reports through onError.
        val body: ResponseBody = execute?.body() ?: throw OfflineException("ResponseBody is null")
        totalLength = body.contentLength()
        val filePath = FileConstants.getModulePackageZipPath(packageBean.moduleId)
        val file = File(filePath)
        if (!file.ensureFile()) {
            throw OfflineException("creat file error")
        } else {
            val randomAccessFile = RandomAccessFile(file, "rw")
            // Writing starts again at the beginning, because the request asks for the whole body.
            randomAccessFile.setLength(0)
            downloadedBytes = 0L
            val inputStream = body.byteStream()
            val buffer = ByteArray(8192)
            val bis = BufferedInputStream(inputStream, 8192)
            try {
                var bytesRead: Int
                while (bis.read(buffer, 0, 8192).also { bytesRead = it } != -1) {
                    // Checked after a read, so a stop drops the chunk just read and leaves the
                    // earlier bytes in the file.
                    if (status != 2 || !isActive) {
                        break
                    }
                    randomAccessFile.write(buffer, 0, bytesRead)
                    downloadedBytes += bytesRead
                    val currentTime = System.currentTimeMillis()
                    // 进度更新最小间隔（毫秒）
                    if (currentTime - lastUpdateTime > 300L) {
                        assignStatus(2)
                        lastUpdateTime = currentTime
                    }
                }
            } finally {
                inputStream.close()
                randomAccessFile.close()
                bis.close()
                verifyPackage()
            }
        }
    }

    /**
     * Copies rather than moves, and the listener returning true lets the copy replace an existing
     * file. Unzip runs only if the internal file could be created and the copy succeeded. An
     * IOException from unzip removes the internal zip and any partial output, so the status is not
     * marked.
     */
    private fun moveFileAndUnzip(
        filePath: String,
        internalFilePath: String,
        unzipTargetPath: String,
        moduleId: String
    ) {
        if (FileUtil.toFile(internalFilePath)
                ?.ensureFile() == true && FileUtil.copyFile(
                filePath,
                internalFilePath,
                object : FileUtil.OnReplaceListener {
                    override fun onReplace(): Boolean {
                        return true
                    }
                })
        ) {
            try {
                ZipUtil.unzip(internalFilePath, unzipTargetPath)
                markUnzipSuccess(moduleId)
            } catch (e: IOException) {
                e.printStackTrace()
                FileUtil.deleteFile(internalFilePath)
                File(unzipTargetPath).deleteRecursively()
                OfflineLog.warn(
                    "OfflineManagerV2",
                    "$packageBean 解压失败 $e"
                )
            }
        }
    }

    /**
     * A CancellationException is logged only: status stays as it was and the listener is not
     * called. The finally block still frees the slot in DownloadManager.
     */
    fun launchDownload(): Job {
        job = launch {
            try {
                download()
                // download returns normally even when the hash was missing or mismatched, so this
                // is where that outcome becomes an error.
                if (!verified) {
                    throw OfflineException("package verify failed")
                }
                assignStatus(5)
                listener.onSuccess(packageBean)
            } catch (th: Throwable) {
                OfflineLog.error("DownloadScope", "error:" + th.message)
                if (th !is CancellationException) {
                    assignStatus(4)
                    listener.onError(packageBean, 1, th.message ?: "server error.")
                }
            } finally {
                DownloadManager.removeAndStartNext(packageBean.packageUrl)
            }

        }
        return job!!

    }


    private fun launchProgress() = launch(Dispatchers.Main) {
    }

    /**
     * Only updates an existing StatusBean; if none is stored for the module, nothing is written.
     */
    private fun markUnzipSuccess(moduleId: String) {
        val status: StatusBean? = FileConstants.readStatus(moduleId)
        if (status != null) {
            status.unzipSuccess = true
            FileConstants.writeStatus(status)
        }
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
}
