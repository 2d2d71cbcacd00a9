/*
 * Names two tag styles, each bound at construction to a fixed token string that getToken returns.
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum Tag {
    INTERACTIVE("interactive"),
    READ_ONLY("readOnly");

    @NotNull
    private final String token;

    private Tag(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
