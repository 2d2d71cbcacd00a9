package com.nio.pe.lib.common.net;

import org.jetbrains.annotations.NotNull;

public final class RequestAPIKt {


    /**
     * Reads the service from RequestAPI's lazy instance on every call rather than caching it here.
     */
    public static final @NotNull
    SDKService getSdkService() {

        return RequestAPI.Companion.getLazyInstance().getSdkService();
    }
}
