/*
 * A single upload style constant whose token string is set once and read back through getToken.
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum Upload {
    BASIC("basic");

    @NotNull
    private final String token;

    private Upload(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
