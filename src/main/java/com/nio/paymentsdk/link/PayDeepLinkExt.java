/*
 * Keeps one process-wide IPayDeepLink in a static field: b stores a handler, replacing any earlier
 * one, and a forwards a context and link to it. MyWalletPay calls a to open its wallet URL, so b
 * has to be called before a wallet payment starts.
 */
package com.nio.paymentsdk.link;

import android.content.Context;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import shellsuperv.vmppro;

public final class PayDeepLinkExt {
    
    @Nullable
    private static IPayDeepLink deepLinkHandler;
    
    @NotNull
    public static final PayDeepLinkExt INSTANCE;
    
    private PayDeepLinkExt() {
    }
    
    /**
     * 交给宿主处理deeplink，未设置时不处理
     */
    @JvmStatic
    public static final void a(@NotNull Context context, @NotNull String deepLink) {
        if (deepLinkHandler != null) {
            deepLinkHandler.handleDeepLink(context, deepLink);
        }
    }
    
    @JvmStatic
    public static final void b(@NotNull IPayDeepLink handler) {
        deepLinkHandler = handler;
    }
    
    static {
        vmppro.init(1025);
        vmppro.init(1024);
        INSTANCE = new PayDeepLinkExt();
    }
}
