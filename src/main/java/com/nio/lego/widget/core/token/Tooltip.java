/*
 * Two tooltip style constants whose names and token strings match those of Tabs; getToken returns
 * each constant's string.
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum Tooltip {
    BASIC_LIGHT("basic_light"),
    BASIC_ON_BG("basic_onBg");

    @NotNull
    private final String token;

    private Tooltip(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
