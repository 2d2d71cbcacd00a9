/*
 * Badge kinds; tokens use camelCase, so RED_DOT maps to "redDot" and NUMBER_BADGE maps to
 * "numberBadge".
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum Badge {
    RED_DOT("redDot"),
    NUMBER_BADGE("numberBadge"),
    ICON("icon");
    
    @NotNull
    private final String token;

    private Badge(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
