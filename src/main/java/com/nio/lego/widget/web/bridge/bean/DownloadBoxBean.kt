/*
 * Carries a required token and slug, plus an optional path and fileName.
 */
package com.nio.lego.widget.web.bridge.bean

import androidx.annotation.Keep

@Keep
data class DownloadBoxBean(
    var token: String,
    var slug: String,
    var path: String? = null,
    var fileName: String? = null
)
