/*
 * Enum with one style, BASIC, whose getToken returns the lowercase string "basic" when called.
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum InputNumberCode {
    BASIC("basic");
    
    @NotNull
    private final String token;

    private InputNumberCode(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
