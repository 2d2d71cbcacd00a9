package com.nio.paymentsdk.utils;

import shellsuperv.vmppro;

public class TextFormatUtils {

    static {
        // Runs once at class initialization, before moneyFormat can run.
        vmppro.init(1001);
    }

    /**
     * 金额展示重用逻辑
     */
    public static native String moneyFormat(double amount);
}
