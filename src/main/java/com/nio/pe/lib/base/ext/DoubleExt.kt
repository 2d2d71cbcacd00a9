/*
 * Formats a nullable Double as text with at most two decimals.
 */
package com.nio.pe.lib.base.ext

import java.math.RoundingMode
import java.text.DecimalFormat

fun Double?.toTwoDecimalString(): String {
    if (this == null) return ""
    return try {
        val format = DecimalFormat("0.##").apply {
            // FLOOR rounds down, so 1.239 gives 1.23 and -1.231 gives -1.24.
            roundingMode = RoundingMode.FLOOR
        }
        format.format(this)
    } catch (e: Exception) {
        ""
    }
}
