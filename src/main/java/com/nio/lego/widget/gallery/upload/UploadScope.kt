/*
 * Base for upload code that runs as coroutines in its own MainScope on the main dispatcher; each
 * upload call handles one item and returns a Job that can be cancelled.
 */
package com.nio.lego.widget.gallery.upload

import com.nio.lego.widget.gallery.entity.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

/**
 * 图片宫格的上传实现：由业务提供，每个媒体一个任务，返回的 [Job] 用于重试或删除时取消。
 */
abstract class UploadScope : CoroutineScope by MainScope() {
    abstract fun upload(data: MediaItem, callback: UploadCallback): Job
}
