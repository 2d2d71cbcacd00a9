/*
 * Enum with one style, PAGE_EMPTY, whose token is the camelCase string "pageEmpty".
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum Empty {
    PAGE_EMPTY("pageEmpty");
    
    @NotNull
    private final String token;

    private Empty(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
