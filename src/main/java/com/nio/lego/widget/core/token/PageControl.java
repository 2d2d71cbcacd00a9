/*
 * Page indicator styles for on-background or light themes; BASIC_ON_BG maps to the camelCase token
 * "basic_onBg".
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum PageControl {
    BASIC_ON_BG("basic_onBg"),
    BASIC_LIGHT("basic_light");
    
    @NotNull
    private final String token;

    private PageControl(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
