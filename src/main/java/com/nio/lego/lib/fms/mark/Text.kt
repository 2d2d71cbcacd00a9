/*
 * Immutable text settings where each property is nullable with a null default; @Keep stops code
 * shrinking from removing or renaming them.
 */
package com.nio.lego.lib.fms.mark

import androidx.annotation.Keep

@Keep
data class Text(
    val text: String? = null,
    val font: String? = null,
    val fontsize: Int? = null,
    val fill: String? = null,
    val dissolve: Int? = null,
    val gravity: String? = null,
    val dx: Int? = null,
    val dy: Int? = null,
)
