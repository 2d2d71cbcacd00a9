/*
 * Formats a money amount as a plain string with exactly two decimals, rounding half up.
 */
package com.nio.paymentsdk.utils;

import shellsuperv.vmppro;

public class TextFormatUtils {

    static {
        vmppro.init(1001);
    }

    /**
     * 金额展示重用逻辑
     */
    public static String moneyFormat(double amount) {
        // For example, 12.345 becomes "12.35" and 3 becomes "3.00"; toPlainString keeps large
        // values out of exponent form.
        return java.math.BigDecimal.valueOf(amount).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
