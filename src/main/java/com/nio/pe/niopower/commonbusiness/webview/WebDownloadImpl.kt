/*
 * Handles WebView download requests. If the CommWebViewSdk singleton has a download listener, the
 * request goes to it unchanged; otherwise the system DownloadManager queues the file into the
 * public Downloads directory.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

class WebDownloadImpl(context: Context) : android.webkit.DownloadListener {

    private var mContext: Context = context

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        if (CommWebViewSdk.getInstance().getDownloadListener() == null) {
            val downloadManager = mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val uri = Uri.parse(url)
            // If the Request constructor rejects the URI, for example because its scheme is not
            // http or https, the method returns without queueing anything.
            val request = try {
                DownloadManager.Request(uri)
            } catch (e: IllegalArgumentException) {
                return
            }
            // Each download is saved under the same name "nio", and its notification stays visible
            // after it completes.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "nio")
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setTitle(url)
            request.setMimeType(mimetype)
            downloadManager.enqueue(request)
        } else {
            CommWebViewSdk.getInstance().getDownloadListener()?.onDownloadStart(
                url,
                userAgent,
                contentDisposition,
                mimetype,
                contentLength
            )
        }
    }
}
