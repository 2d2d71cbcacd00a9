/*
 * Holds the constant token name "Checkout"; the private constructor leaves INSTANCE as the only
 * instance.
 */
package com.nio.paymentv2;

import org.jetbrains.annotations.NotNull;

public final class PayGlobalToken {

    @NotNull
    public static final PayGlobalToken INSTANCE = new PayGlobalToken();

    private PayGlobalToken() {
    }

    @NotNull
    public static final String CHECKOUT_TOKEN = "Checkout";
}
