/*
 * IEnv implementation whose getBaseUrl returns a fixed string constant.
 */
package com.nio.lego.lib.web.offline.env;

import org.jetbrains.annotations.NotNull;

public final class DevEnv implements IEnv {
    @Override
    @NotNull
    public String getBaseUrl() {
        return "";
    }
}
