/*
 * Immutable gradient settings; every property is optional and defaults to null.
 */
package com.nio.lego.lib.fms.mark

import androidx.annotation.Keep

@Keep
data class Gradient(
    val ori: Int? = null,
    val startpos: Int? = null,
    val stoppos: Int? = null,
    val startclr: String? = null,
    val stopclr: String? = null,
)
