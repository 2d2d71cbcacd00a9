/*
 * Reports one item's upload: start and success carry the item, while failure carries only a
 * string.
 */
package com.nio.lego.widget.gallery.upload

import com.nio.lego.widget.gallery.entity.MediaItem

/**
 * 单个媒体上传过程的回调。
 */
interface UploadCallback {
    fun onUploadStarted(data: MediaItem)

    fun onUploadSucceeded(data: MediaItem)

    fun onUploadFailed(url: String)
}
