/*
 * Avatar sizes from XS to XL; each token keeps the size suffix in upper case, such as "basic_XS",
 * so the token is not just a lowercased name().
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum Avatar {
    BASIC_XS("basic_XS"),
    BASIC_S("basic_S"),
    BASIC_M("basic_M"),
    BASIC_L("basic_L"),
    BASIC_XL("basic_XL");
    
    @NotNull
    private final String token;

    private Avatar(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
