/*
 * Handles WebView download events. If the SDK has a downloadListener, the event goes to it
 * unchanged. Otherwise the first LgWebPermission found by ServiceLoader is used, falling back to
 * LgWebPermissionImpl, to request storage permission. Once permission is granted, the file is
 * queued with the system DownloadManager. If permission is refused, a toast asks the user to grant
 * storage access.
 */
package com.nio.lego.widget.web.client

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import com.nio.lego.lib.core.utils.MediaTypeUtils
import com.nio.lego.widget.core.utils.LgToastUtils
import com.nio.lego.widget.web.CommWebViewSdk
import com.nio.lego.widget.web.webview.LgWebPermission
import com.nio.lego.widget.web.webview.LgWebPermissionImpl
import java.util.ServiceLoader

class WebDownloadImpl(private var context: Context) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        if (CommWebViewSdk.getInstance().downloadListener == null) {
            val permissionManager =
                ServiceLoader.load(LgWebPermission::class.java).elementAtOrElse(0) { LgWebPermissionImpl() }
            // Here context must be a FragmentActivity; any other context makes this cast throw.
            permissionManager.askLgPermission(
                context as FragmentActivity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                {
                    // Runs only after the storage permission is granted.
                    doDownload(url, contentDisposition, mimetype)
                }, { _, _ ->
                    LgToastUtils.showLongText("下载功能不可用，请授予存储权限")
                }
            )
        } else {
            //如果业务选择自己实现下载
            CommWebViewSdk.getInstance().downloadListener?.onDownloadStart(
                url,
                userAgent,
                contentDisposition,
                mimetype,
                contentLength
            )
        }

    }

    private fun doDownload(url: String?, contentDisposition: String?, mimetype: String?) {
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)

        val uri = Uri.parse(url)

        // The Request constructor throws for URIs that are not http or https. In that case the
        // download is dropped without any message.
        val request = try {
            DownloadManager.Request(uri)
        } catch (e: IllegalArgumentException) {
            return
        }
        val type = MediaTypeUtils
        // Images go to Pictures, videos go to Movies, and all other types go to Downloads, each
        // under the guessed file name.
        if (type.isImageMime(mimetype)) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName)
        } else if (type.isVideoMime(mimetype)) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, fileName)
        } else {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        }
        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The full URL is shown as the notification title, not the file name.
        request.setTitle(url)
        request.setMimeType(mimetype)

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // enqueue hands the work to the system service and returns at once; the returned download
        // id is not kept.
        downloadManager.enqueue(request)
    }
}
