/*
 * Two theme modes; the string is read through getMode and uses camelCase, so ON_BG gives "onBg".
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum NavTopMode {
    LIGHT("light"),
    ON_BG("onBg");
    
    @NotNull
    private final String mode;

    private NavTopMode(String mode) {
        this.mode = mode;
    }

    @NotNull
    public final String getMode() {
        return this.mode;
    }
}
