/*
 * Five timeline style constants; each stores the token string passed to its private constructor,
 * and getToken returns it without change.
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum Timeline {
    BASIC_PAST("basic_past"),
    BASIC_NOW("basic_now"),
    BASIC_FUTURE("basic_future"),
    BASIC_ERROR("basic_error"),
    BASIC_WARNING("basic_warning");

    @NotNull
    private final String token;

    private Timeline(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
