/*
 * Pincode styles, either regular or password; each token is "basic_" followed by the lowercase
 * style name.
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum InputPincode {
    BASIC_REGULAR("basic_regular"),
    BASIC_PASSWORD("basic_password");
    
    @NotNull
    private final String token;

    private InputPincode(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
