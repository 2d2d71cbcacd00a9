/*
 * Link styles; BASIC_INLINE maps to "basic_inLine", which has a capital L that the constant's name
 * does not show.
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum Link {
    BASIC_INLINE("basic_inLine"),
    BASIC_ONLY("basic_only");
    
    @NotNull
    private final String token;

    private Link(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
