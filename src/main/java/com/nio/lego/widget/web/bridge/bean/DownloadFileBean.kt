/*
 * Pairs a required file path with a size stored as a Long.
 */
package com.nio.lego.widget.web.bridge.bean

import androidx.annotation.Keep

@Keep
data class DownloadFileBean(
    var path: String,
    var size: Long
)
