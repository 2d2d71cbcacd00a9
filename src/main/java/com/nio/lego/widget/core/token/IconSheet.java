/*
 * Icon sheet layouts, either distributed or overflow, each mapped to a lowercase token string.
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum IconSheet {
    DISTRIBUTED("distributed"),
    OVERFLOW("overflow");
    
    @NotNull
    private final String token;

    private IconSheet(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
