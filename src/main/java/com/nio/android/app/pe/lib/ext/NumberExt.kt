/*
 * Formats with at most two decimals, rounding down (FLOOR), so 1.239 gives "1.23" and 2.0 gives
 * "2".
 */
package com.nio.android.app.pe.lib.ext

import java.math.RoundingMode
import java.text.DecimalFormat

fun Double.format() : String {
    return DecimalFormat("0.##").apply {
        roundingMode = RoundingMode.FLOOR
    }.format(this)
}

fun Float.format(): String {
    try {
        val format = DecimalFormat("0.##").apply {
            roundingMode = RoundingMode.FLOOR
        }
        return format.format(this)
    } catch (e:Exception) {
    }
    return toString()
}
