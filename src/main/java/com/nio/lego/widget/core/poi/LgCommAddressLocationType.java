/*
 * Kinds of saved address a user can mark, each carrying the lowercase string code that getValue
 * returns.
 */
package com.nio.lego.widget.core.poi;

import org.jetbrains.annotations.NotNull;

/**
 * User-defined address type enum
 */
public enum LgCommAddressLocationType {
    HOME("home"),
    WORK("work"),
    REMARK("remark");

    @NotNull
    private final String value;

    LgCommAddressLocationType(@NotNull String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
