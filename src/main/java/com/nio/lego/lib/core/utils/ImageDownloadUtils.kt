/*
 * Downloads an image from a URL into a timestamp-named file in the external cache. It then hands
 * that file to MediaFileUtils to save into the media store under subDir, and reports success and
 * the saved Uri through one callback.
 */
package com.nio.lego.lib.core.utils

import android.content.Context
import android.net.Uri
import com.nio.lego.lib.core.downloader.LgFileDownloaderLite

object ImageDownloadUtils {

    /**
     * 先将图片下载到缓存目录，再保存到媒体库的 subDir 目录中
     */
    fun downLoadImageToMediaStore(
        context: Context,
        url: String,
        callback: (success: Boolean, uri: Uri?) -> Unit,
        subDir: String = "NIO"
    ) {
        // Two calls in the same millisecond share one temp path.
        val fileName = System.currentTimeMillis().toString()
        val tempPath = FileUtils.getExternalCachePath(null) + fileName

        LgFileDownloaderLite(url, tempPath).start(object : LgFileDownloaderLite.OnDownloadListener {
            override fun onStart() {
            }

            override fun onProgress(progress: Float) {
            }

            override fun onComplete(name: String?, fileSuffix: String?) {
                // If the downloader gives no name, the file is saved as millis plus suffix, for
                // example "12345.jpg".
                val suffix = fileSuffix ?: "jpg"
                val completeFileName = name ?: (fileName + "." + suffix)
                MediaFileUtils.saveFile(
                    tempPath,
                    completeFileName,
                    { success, path, uri ->
                        callback(success, uri)
                    },
                    subDir,
                    false
                )
            }

            override fun onFail(errorCode: String, errorMessage: String) {
                // No file is saved; the caller gets false and a null Uri.
                callback(false, null)
            }
        })
    }
}
