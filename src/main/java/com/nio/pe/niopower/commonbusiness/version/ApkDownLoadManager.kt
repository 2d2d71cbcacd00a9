/*
 * Downloads an APK through the system DownloadManager and later opens the package installer on the
 * finished file. download enqueues a request and keeps its id. installDownload looks up that
 * download's local file and, on N and above, wraps it in a FileProvider content URI. It then
 * starts an ACTION_VIEW intent for it. On O and above, if the app may not install packages, it
 * opens the unknown-sources settings instead. installLastDownload can repeat the attempt with the
 * remembered id. One lazily created instance holds the context and both ids across calls.
 */
package com.nio.pe.niopower.commonbusiness.version

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.nio.pe.lib.base.util.ToastUtil
import java.io.File
import java.io.FileInputStream

class ApkDownLoadManager private constructor(val context: Context) {


    private var downloadManager: DownloadManager =
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
    /**
     * Id returned by the latest enqueue; -1 until download has run.
     */
    private var downloadId: Long = -1
    /**
     * Last id passed to installDownload, so installLastDownload can repeat it; -1 before any call.
     */
    private var installDownloadId = -1L

    companion object {
        private var instance: ApkDownLoadManager? = null
        private val empty = ""

        /**
         * The first call fixes the context; later calls ignore their argument and return the same
         * object.
         */
        fun getInstance(context: Context): ApkDownLoadManager {
            if (instance == null) {
                instance =
                    ApkDownLoadManager(
                        context
                    )
            }
            return instance!!
        }
    }

    fun removeDownload(l: Long) {
        // Any exception thrown by remove is ignored.
        try {
            downloadManager.remove(l)
        } catch (e: Exception) {

        }
    }

    fun getDownloadId() = downloadId


    fun download(url: String) {
        val downloadUri = Uri.parse(url)
        val request = DownloadManager.Request(downloadUri)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // When the URL ends in .apk, the file keeps the text from its last slash, e.g. a URL
        // ending in /files/app.apk gives "/app.apk". Otherwise the name is power_ plus the current
        // millis plus .apk.
        val substring =
            if (url.endsWith(".apk")) url.substring(url.lastIndexOf("/")) else "power_" + System.currentTimeMillis() + ".apk"
        request.setDestinationInExternalFilesDir(
            context,
            Environment.DIRECTORY_DOWNLOADS,
            "${substring}"
        )
        request.setVisibleInDownloadsUi(true)
        request.setMimeType("application/vnd.android.package-archive");
        // This id is the one later carried by the completion broadcast.
        downloadId = downloadManager.enqueue(request)
    }


    fun installLastDownload() {
        installDownload(installDownloadId)
    }


    fun installDownload(id: Long) {
        // Any exception in this block ends the call silently, e.g. FileProvider rejecting a path
        // outside its roots.
        try {
            // Stored before any early return, so installLastDownload can retry this id.
            installDownloadId = id
            val intent = Intent(Intent.ACTION_VIEW)
            val cursor: Cursor =
                downloadManager.query(DownloadManager.Query().setFilterById(id))
            val localFilename = try {
                // With no row for the id there is nothing to install; finally still closes the
                // cursor.
                if (!cursor.moveToFirst()) {
                    return
                }
                // local_uri holds a file: URI string and can be null.
                cursor.getString(cursor.getColumnIndex("local_uri"))
            } finally {
                cursor.close()
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            var uri: Uri
            // From N on, a file: URI cannot be handed to another app, so the path is served as a
            // content URI with read permission granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val filePath = if (localFilename != null) Uri.parse(localFilename).path else null
                if (filePath == null) {
                    ToastUtil.showToast(context, "不存在升级文件")
                    return
                }
                uri = FileProvider.getUriForFile(
                    context,
                    "com.nio.pe.niopower.fileprovider", File(filePath)
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Without install permission, the settings screen opens and no install intent is
                // sent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.packageManager.canRequestPackageInstalls()) {
                    // 跳转到【安装未知来源】界面，让用户开启【允许安装此来源】权限
                    openUnknownSourcesSettings()
                    return
                }
            } else {
                // Before N, the raw local_uri is passed as is.
                uri = Uri.parse(localFilename)
            }

            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            if (!TextUtils.isEmpty(empty)) {
                val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "rw")
                parcelFileDescriptor?.fileDescriptor?.sync()
                val fileDescriptor = parcelFileDescriptor?.fileDescriptor
                if (fileDescriptor == null || !fileDescriptor.valid()) {
                    return
                }
                val fileInputStream = FileInputStream(fileDescriptor)
                val computeMd5 = MD5Utils.computeMd5(fileInputStream)
                if (computeMd5 != empty) {
                    return
                }
            }
            // Starts only when some activity can handle the intent; otherwise nothing happens.
            startActivityIfResolvable(intent)
        } catch (e: Exception) {}

    }

    private fun startActivityIfResolvable(intent: Intent) {
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    // 跳转至设置界面，让用户给予【允许安装此来源】权限
    private fun openUnknownSourcesSettings() {
        // The package: URI targets this app's own entry in the unknown-sources settings.
        val intent = Intent(
            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
            Uri.parse("package:${context.packageName}")
        )
        // The screen opens only when the context is an Activity; with any other context the safe
        // cast yields null and nothing starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (context as? Activity)?.startActivityForResult(intent, 8686)
    }
}
