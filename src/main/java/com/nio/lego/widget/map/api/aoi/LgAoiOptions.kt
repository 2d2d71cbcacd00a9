/*
 * Carries the minimum and maximum level passed to addAoi, both defaulting to -1.
 */
package com.nio.lego.widget.map.api.aoi

import androidx.annotation.Keep

@Keep
data class LgAoiOptions(
    val minLevel: Int = -1, val maxLevel: Int = -1
)
