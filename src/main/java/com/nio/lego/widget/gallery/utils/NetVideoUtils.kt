/*
 * Reads a video's duration, width and height from a URL or local path with MediaMetadataRetriever,
 * through a lazily created shared instance. A null or empty url, or any failure, gives null, and
 * each field the retriever cannot parse becomes 0.
 */
package com.nio.lego.widget.gallery.utils

import android.media.MediaMetadataRetriever

/**
 * 读取网络视频的时长与尺寸（不下载整个文件）。
 */
class NetVideoUtils private constructor() {

    class NetVideoInfo(val duration: Int, val width: Int, val height: Int)

    fun loadVideoInfo(url: String?): NetVideoInfo? {
        if (url.isNullOrEmpty()) return null
        val retriever = MediaMetadataRetriever()
        return try {
            // Strings starting with http use the overload that takes a header map, empty here, for
            // network sources; all others are opened as local paths.
            if (url.startsWith("http")) retriever.setDataSource(url, HashMap()) else retriever.setDataSource(url)
            // Duration is in milliseconds, as the retriever reports it.
            NetVideoInfo(
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0,
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0,
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0,
            )
        } catch (e: Exception) {
            null
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        /**
         * Created on first use; the lazy delegate's default locking makes concurrent first calls
         * get the same instance.
         */
        private val shared by lazy { NetVideoUtils() }

        @JvmStatic
        fun getInstance(): NetVideoUtils = shared
    }
}
