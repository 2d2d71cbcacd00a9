/*
 * Rate variants that combine a style (basic or custom) with an orientation (vertical or
 * horizontal). Each token is the lowercase pair joined by an underscore, such as
 * "custom_horizontal".
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum Rate {
    BASIC_VERTICAL("basic_vertical"),
    BASIC_HORIZONTAL("basic_horizontal"),
    CUSTOM_VERTICAL("custom_vertical"),
    CUSTOM_HORIZONTAL("custom_horizontal");
    
    @NotNull
    private final String token;

    private Rate(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
