/*
 * Immutable settings sharing Text's first five properties, but with rotate, uw, uh and resize in
 * place of gravity, dx and dy; all default to null.
 */
package com.nio.lego.lib.fms.mark

import androidx.annotation.Keep

@Keep
data class TextTile(
    val text: String? = null,
    val font: String? = null,
    val fontsize: Int? = null,
    val fill: String? = null,
    val dissolve: Int? = null,
    val rotate: Int? = null,
    val uw: Int? = null,
    val uh: Int? = null,
    val resize: Double? = null,
)
