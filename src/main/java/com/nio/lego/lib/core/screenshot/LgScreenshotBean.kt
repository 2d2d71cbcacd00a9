package com.nio.lego.lib.core.screenshot

/**
 * 一张截屏：媒体库 uri、文件路径、文件名
 */
data class LgScreenshotBean(
    val uri: String,
    val path: String,
    val displayName: String?
) {
    var isLongScreenshot: Boolean = false
}
