package com.nio.lego.widget.web.bridge.bean

/**
 * Both fields are nullable, so a local path or MIME type may be absent.
 */
data class LocalMediaData(
    var localUrl: String?,
    var mimeType: String?
)
