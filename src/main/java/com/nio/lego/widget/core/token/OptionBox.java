/*
 * Enum with one style, BASIC_NORMAL, whose getToken returns the lowercase string "basic_normal".
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum OptionBox {
    BASIC_NORMAL("basic_normal");
    
    @NotNull
    private final String token;

    private OptionBox(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
