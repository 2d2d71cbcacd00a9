/*
 * Process-wide holder for a single auth-failure handler. The handler lives in a static field, so
 * every access through INSTANCE sees the same value, and setting null clears it.
 */
package com.nio.lego.lib.core.network;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AuthFailedHelper {

    @Nullable
    private static OnAuthFailedHandler handler;

    @NotNull
    public static final AuthFailedHelper INSTANCE = new AuthFailedHelper();

    private AuthFailedHelper() {
    }

    @Nullable
    public final OnAuthFailedHandler getHandler() {
        return handler;
    }

    public final void setHandler(@Nullable OnAuthFailedHandler handler) {
        AuthFailedHelper.handler = handler;
    }
}
