/*
 * Maps each of two stepper style constants to a fixed token string, which getToken returns
 * unchanged.
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum Stepper {
    BASIC_M("basic_M"),
    BASIC_S("basic_S");

    @NotNull
    private final String token;

    private Stepper(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
