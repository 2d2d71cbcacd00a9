/*
 * Dialog styles that differ only by orientation; each token is "basic_" followed by horizontal or
 * vertical.
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum Dialog {
    BASIC_HORIZONTAL("basic_horizontal"),
    BASIC_VERTICAL("basic_vertical");
    
    @NotNull
    private final String token;

    private Dialog(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
