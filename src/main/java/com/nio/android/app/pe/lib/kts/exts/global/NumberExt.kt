/*
 * Money helpers that convert between yuan and fen and format yuan amounts with a ¥ prefix. They
 * also format plain decimals to at most two places.
 */
package com.nio.android.app.pe.lib.kts.exts.global

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Shared multiplier for the yuan-to-fen conversion.
 */
val hundred = BigDecimal(100)

/**
 * 将元转换为分，默认舍去两位小数
 */
fun Number.yuanToFen(): Int {
    // Goes through the number's string form (Float or Double), so 19.99 becomes "19.99" and then 1999. toInt
    // truncates, so 1.239 gives 123.
    val text = if (this is Float) this.toString() else this.toDouble().toString()
    return BigDecimal(text).multiply(hundred).toInt()
}

/**
 * 将元格式化为带 ¥ 符号的金额字符串
 */
fun formatYuan(yuan: Double): String {
    // Negative amounts are formatted from their absolute value, with the minus placed before the
    // symbol: -3.5 gives "-¥3.5". Double.toString keeps one decimal, so 12.0 gives "¥12.0".
    return if (yuan < 0) {
        "-" + Math.abs(yuan).toString().fixTax()
    } else {
        yuan.toString().fixTax()
    }
}

fun formatYuanFloat(yuan: Float): String {
    return if (yuan < 0) {
        "-" + Math.abs(yuan).toString().fixTax()
    } else {
        yuan.toString().fixTax()
    }
}

fun formatYuanInt(yuan: Int): String {
    return if (yuan < 0) {
        "-" + Math.abs(yuan).toString().fixTax()
    } else {
        yuan.toString().fixTax()
    }
}

/**
 * Adds ¥ unless the text already starts with either yuan sign, or with a minus followed by one. An
 * empty string becomes "¥0".
 */
private fun String.fixTax(): String {
    if (isNotEmpty()) {
        if (!startsWith("¥") && !startsWith("￥")) {
            return if (startsWith("-¥") || startsWith("-￥"))
                this
            else
                "¥$this"
        }
        return this
    } else {
        return "¥0"
    }
}

/**
 * 格式化小数
 * @param number 数字
 * @param roundingMode 舍入模式
 */
fun formatDecimal(
    number: Number?,
    roundingMode: RoundingMode = RoundingMode.HALF_UP,
): String {
    val numberFloat = number?.toFloat() ?: 0F
    // Null and zero both return "0". Other values get at most two decimals with no trailing zeros:
    // 3.456 with HALF_UP gives "3.46".
    if (numberFloat == 0f) {
        return "0"
    }
    val decimalFormat = DecimalFormat("#.##")
    decimalFormat.roundingMode = roundingMode
    return decimalFormat.format(numberFloat)
}

/**
 * 将分转换为元
 */
fun Int.centsToYuanDouble(): Double {
    val centsPerYuan = 100
    // Divides in floating point, so 1999 gives 19.99 and -50 gives -0.5.
    return this / centsPerYuan.toDouble()
}

fun Int.centsToYuanFloat(): Float {
    val centsPerYuan = 100
    return this / centsPerYuan.toFloat()
}
