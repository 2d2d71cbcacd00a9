/*
 * Title styles for a default or on-background look; BASIC_ONBG maps to the camelCase token
 * "basic_onBg".
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum NavTitle {
    BASIC_DEFAULT("basic_default"),
    BASIC_ONBG("basic_onBg");
    
    @NotNull
    private final String token;

    private NavTitle(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
