/*
 * Converts money between cents and yuan and formats decimals to two places, doing the arithmetic
 * in BigDecimal.
 */
package com.nio.pe.niopower.niopowerlibrary.util

import java.math.BigDecimal

class MathUtil {
    companion object{
        fun formatDouble(src: Double?): String {
            if (src == null) return "0"
            // Going through toString keeps the decimal form, so 0.29 gives "0.29".
            val bigDecimal = BigDecimal(src.toString())
            // ROUND_DOWN truncates toward zero, so 1.239 gives "1.23", -1.239 gives "-1.23" and
            // 2.0 gives "2.00".
            return bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).toString()
        }

        fun subtractAsString(first: Double, second: Double): String {
            val result =
                BigDecimal(first.toString()).subtract(BigDecimal(second.toString()))
            return result.setScale(2, BigDecimal.ROUND_DOWN).toString()
        }

        // 分转元
        fun centsToYuan(cents: Int?): Double? {
            if (cents == null) return null
            return try {
                // Dividing by 100 always gives an exact result, so divide without a scale does not
                // throw; 150 becomes 1.5.
                BigDecimal(cents)
                    .divide(BigDecimal(100))
                    .toDouble()
            } catch (e: Exception) {
                null
            }
        }

        //元转分
        fun yuanToCents(yuan: String?): Int? {
            if (yuan == null) return null
            return try {
                // toInt drops the fraction, so "1.239" gives 123, and text that BigDecimal cannot
                // parse is caught and returns null.
                BigDecimal(yuan)
                    .multiply(BigDecimal(100))
                    .toInt()
            } catch (e: Exception) {
                null
            }
        }
    }

}
