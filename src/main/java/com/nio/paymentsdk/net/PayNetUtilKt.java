/*
 * Constants for the payment network layer: a public log tag, plus private environment ids dev 0,
 * test 1, stg 2 and prod 3 and one base URL for each. Being private, the ids and URLs can be read
 * only inside this class.
 */
package com.nio.paymentsdk.net;

import org.jetbrains.annotations.NotNull;

public final class PayNetUtilKt {
    
    @NotNull
    public static final String NETWORK_TAG = "PAY_NETWORK";
    
    private static final int ENV_DEV = 0;
    
    private static final int ENV_TEST = 1;
    
    private static final int ENV_STG = 2;
    
    private static final int ENV_PROD = 3;
    
    @NotNull
    private static final String DEV_BASE_URL = "https://payment-dev.internal.example";
    
    @NotNull
    private static final String TEST_BASE_URL = "https://payment-test.internal.example";
    
    @NotNull
    private static final String STG_BASE_URL = "https://payment-stg.shop.example";
    
    @NotNull
    private static final String PROD_BASE_URL = "https://payment.shop.example";
}
