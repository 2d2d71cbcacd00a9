/*
 * Sends cache messages to a single shared LgLog fetched under the tag "cache". log passes messages
 * to its debug method and info passes them to its i method, while getLogger hands out that same
 * instance.
 */
package com.nio.lego.lib.core.utils.cache;

import com.nio.lego.lib.bocote.LgLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CacheLog {
    @NotNull
    public static final CacheLog INSTANCE = new CacheLog();
    @NotNull
    private static final LgLog logger = LgLog.Companion.getLogger("cache");

    private CacheLog() {
    }

    public final void log(@Nullable String msg) {
        logger.debug(msg);
    }

    @NotNull
    public final LgLog getLogger() {
        return logger;
    }

    public final void info(@Nullable String msg) {
        logger.i(msg);
    }
}
