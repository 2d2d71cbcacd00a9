/*
 * Formatting helpers: numbers to at most two decimals with trailing zeros dropped, and booleans to
 * Chinese yes/no text.
 */
package com.nio.pe.niopower.coremodel.ext

import java.math.RoundingMode
import java.text.DecimalFormat

fun Number?.toString2DecimalEraseZero(mode: RoundingMode = RoundingMode.HALF_UP): String {
    val num = this?.toFloat() ?: 0f
    // A null receiver and zero both give "0".
    if (num == 0f) {
        return 0.toString()
    }
    return with(DecimalFormat("#.##")) {
        this.roundingMode = mode
        this.format(num)
    }
}

val Boolean.toChineseString get() = if (this) "是" else "否"
