/*
 * Top bar container kinds. The string is stored in a field named type and read through getType,
 * not getToken, so code that works with the other enums here cannot call it the same way.
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum NavTopContainer {
    LOGO("logo"),
    LIST_TITLE("listTitle"),
    SEARCHBAR("searchbar"),
    TABBAR("tabbar");
    
    @NotNull
    private final String type;

    private NavTopContainer(String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}
