/*
 * IEnv implementation returning a fixed string constant from getBaseUrl.
 */
package com.nio.lego.lib.web.offline.env;

import org.jetbrains.annotations.NotNull;

public final class StgEnv implements IEnv {
    @NotNull
    @Override
    public String getBaseUrl() {
        return "";
    }
}
