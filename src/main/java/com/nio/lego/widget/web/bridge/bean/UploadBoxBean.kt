/*
 * @Keep stops shrinking from stripping it; it holds a nullable token, string list and remote path.
 */
package com.nio.lego.widget.web.bridge.bean

import androidx.annotation.Keep

@Keep
data class UploadBoxBean (
    var token: String?,
    var list: List<String>?,
    var remotePath: String?
)
