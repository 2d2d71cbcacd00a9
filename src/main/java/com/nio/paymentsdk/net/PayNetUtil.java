/*
 * Kotlin-style singleton exposing one static native method, a; its static block makes its init
 * call before INSTANCE is created.
 */
package com.nio.paymentsdk.net;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import shellsuperv.vmppro;

public final class PayNetUtil {
    
    @NotNull
    public static final PayNetUtil INSTANCE;
    
    private PayNetUtil() {
    }
    
    @JvmStatic
    @NotNull
    public static final native String a(final int p0);
    
    static {
        vmppro.init(70);
        INSTANCE = new PayNetUtil();
    }
}
