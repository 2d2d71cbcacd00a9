/*
 * Declares no constants, so values() is empty and no instance exists on which to call getToken.
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum DefaultToken {
    ;
    
    @NotNull
    private final String token;

    private DefaultToken(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
