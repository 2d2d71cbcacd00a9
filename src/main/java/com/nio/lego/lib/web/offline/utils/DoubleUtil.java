package com.nio.lego.lib.web.offline.utils;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

/**
 * DoubleUtil.kt - 数值计算。
 *
 */
public final class DoubleUtil {
    @NotNull
    public static final DoubleUtil INSTANCE = new DoubleUtil();

    private DoubleUtil() {
    }

    /**
     * 除法，结果保留两位小数. A NaN argument or a zero divisor gives 0.0.
     *
     * @param b1 被除数
     * @param b2 除数
     *
     */
    public final double divide(double b1, double b2) {
        double result;
        if (!Double.isNaN(b1) && !Double.isNaN(b2) && b2 != 0.0) {
            result = (new BigDecimal(b1 / b2)).setScale(2, 4).doubleValue();
        } else {
            result = 0.0;
        }

        return result;
    }
}
