/*
 * Flags selecting whether the built parameter string adds image and date layers.
 */
package com.nio.lego.lib.fms.mark

import androidx.annotation.Keep

@Keep
data class WatermarkConfig(
    val showImage: Boolean = false,
    val showDate: Boolean = false
)
