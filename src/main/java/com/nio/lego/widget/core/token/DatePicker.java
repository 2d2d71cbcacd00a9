/*
 * Enum with one style, BASIC, whose getToken returns the lowercase string "basic".
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum DatePicker {
    BASIC("basic");
    
    @NotNull
    private final String token;

    private DatePicker(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
