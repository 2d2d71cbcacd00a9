/*
 * Immutable picture settings whose properties all default to null, so any subset may be given.
 */
package com.nio.lego.lib.fms.mark

import androidx.annotation.Keep

@Keep
data class Pic(
    val image: String? = null,
    val dissolve: Int? = null,
    val gravity: String? = null,
    val dx: Int? = null,
    val dy: Int? = null,
    val ws: Double? = null,
    val wst: Int? = null,
)
