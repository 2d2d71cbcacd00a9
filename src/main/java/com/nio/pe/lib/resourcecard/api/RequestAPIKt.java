package com.nio.pe.lib.resourcecard.api;

import org.jetbrains.annotations.NotNull;

public final class RequestAPIKt {
    
    /**
     * Shortcut to the service held by RequestAPI's companion instance, looked up again on every
     * call.
     */
    @NotNull
    public static final ResourceCardService getResourceCardService() {
        return RequestAPI.Companion.getInstance().getService();
    }
}
