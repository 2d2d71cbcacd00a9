/*
 * Three title style constants, each fixed at construction to a token string that getToken hands
 * back unchanged.
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum Title {
    BASIC_L("basic_L"),
    BASIC_M("basic_M"),
    BASIC_S("basic_S");

    @NotNull
    private final String token;

    private Title(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
