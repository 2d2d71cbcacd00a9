/*
 * @Keep stops shrinking from stripping it; it wraps one nullable list of strings.
 */
package com.nio.lego.widget.web.bridge.bean

import androidx.annotation.Keep

@Keep
data class UploadCdnBean (
    var list: List<String>?
)
