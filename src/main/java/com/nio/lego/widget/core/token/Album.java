/*
 * Enum with three styles, basic, avatar and image; getToken returns the lowercase string fixed for
 * each constant.
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum Album {
    BASIC("basic"),
    AVATAR("avatar"),
    IMAGE("image");
    
    @NotNull
    private final String token;

    private Album(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
