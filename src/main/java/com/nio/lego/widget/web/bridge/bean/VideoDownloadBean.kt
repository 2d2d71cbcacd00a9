package com.nio.lego.widget.web.bridge.bean

/**
 *   短视频下载
 */
data class VideoDownloadBean(
        /**
         * 视频下载地址
         */
        var video_url: String?,
        /**
         * 是否需要时间戳
         */
        var need_time_interval: Boolean = false
)
