/*
 * Step bar variants that combine a style (basic or custom) with a size (L, M or S). Each token
 * keeps the size letter in upper case, so CUSTOM_M gives "custom_M".
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum Stepbar {
    BASIC_L("basic_L"),
    BASIC_M("basic_M"),
    BASIC_S("basic_S"),
    CUSTOM_L("custom_L"),
    CUSTOM_M("custom_M"),
    CUSTOM_S("custom_S");
    
    @NotNull
    private final String token;

    private Stepbar(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
