/*
 * Loading indicator variants grouped by where they show: toast, local, dropdown or local text.
 * Each token joins that group and a state (loading, success or error) with an underscore. For
 * example, LOCAL_ERROR gives "local_error".
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum Loading {
    TOAST_LOADING("toast_loading"),
    TOAST_SUCCESS("toast_success"),
    TOAST_ERROR("toast_error"),
    LOCAL_LOADING("local_loading"),
    LOCAL_ERROR("local_error"),
    DROPDOWN_LOADING("dropdown_loading"),
    LOCALTEXT_LOADING("localtext_loading");
    
    @NotNull
    private final String token;

    private Loading(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
