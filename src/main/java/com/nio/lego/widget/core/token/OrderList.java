/*
 * Order list variants, basic, button or arrow; getToken returns each constant's name in lower
 * case.
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum OrderList {
    BASIC("basic"),
    BUTTON("button"),
    ARROW("arrow");
    
    @NotNull
    private final String token;

    private OrderList(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
