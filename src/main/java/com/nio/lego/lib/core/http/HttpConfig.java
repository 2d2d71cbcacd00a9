/*
 * Process-wide switch: the flag is static, so every caller of the singleton's getter and setter
 * shares one value, which starts out false.
 */
package com.nio.lego.lib.core.http;

import org.jetbrains.annotations.NotNull;

public final class HttpConfig {

    @NotNull
    public static final HttpConfig INSTANCE = new HttpConfig();

    private static boolean enabled;

    private HttpConfig() {
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        HttpConfig.enabled = enabled;
    }
}
