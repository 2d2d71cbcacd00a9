/*
 * Listens for DownloadManager completion broadcasts and passes the finished download's id to
 * ApkDownLoadManager to start installation.
 */
package com.nio.pe.niopower.commonbusiness.version

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadTaskReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE){
            val context = context?:return
            val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1)?:return
            // -1 is the default when the id extra is missing, so such broadcasts are ignored.
            if (downloadId == -1L) return
            ApkDownLoadManager.getInstance(context).installDownload(downloadId)
        }
    }
}
