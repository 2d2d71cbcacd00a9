/*
 * IEnv implementation for the test environment, returning a fixed HTTPS base URL.
 */
package com.nio.lego.lib.web.offline.env;

import org.jetbrains.annotations.NotNull;

public final class TestEnv implements IEnv {
    @NotNull
    @Override
    public String getBaseUrl() {
        return "https://app-test.offline.example";
    }
}
