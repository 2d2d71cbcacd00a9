/*
 * Pairs an image url with an optional identifier inside the picker options.
 */
package com.nio.lego.widget.web.bridge.bean

import androidx.annotation.Keep

@Keep
data class ImageTagBean(
    val url: String,
    val identifier: String?
)
