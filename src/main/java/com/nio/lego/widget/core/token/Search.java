/*
 * Search styles in two sizes; the token keeps the size letter in upper case, such as "basic_S".
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum Search {
    BASIC_M("basic_M"),
    BASIC_S("basic_S");
    
    @NotNull
    private final String token;

    private Search(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
