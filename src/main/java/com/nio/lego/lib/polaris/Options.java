/*
 * Fluent settings holder: each setter stores its value and returns this so calls can chain, and
 * the getters return the stored values or the defaults below.
 */
package com.nio.lego.lib.polaris;

import androidx.annotation.IntRange;

import org.jetbrains.annotations.NotNull;

public final class Options {

    /**
     * Defaults: 3 * 60 * 1000 = 180000 ms, three minutes, for the cache and 3 * 1000 = 3000 ms for
     * the poll interval.
     */
    private long cacheDuration = 3 * 60 * 1000;
    private long pollInterval = 3 * 1000;

    /**
     * Stays off unless setEnabled(true) is called.
     */
    private boolean enabled = false;

    /**
     * Default 10 * 1000 = 10000 ms; the IntRange bounds on the setters are lint hints and are not
     * checked at runtime.
     */
    private long connectTimeout = 10 * 1000;

    /**
     * 设置缓存时长
     *
     * @param ms 缓存时长,毫秒
     */
    @NotNull
    public final Options setCacheDuration(@IntRange(from = 60000) final long ms) {
        this.cacheDuration = ms;
        return this;
    }

    public final long getCacheDuration() {
        return this.cacheDuration;
    }

    @NotNull
    public final Options setPollInterval(long ms) {
        this.pollInterval = ms;
        return this;
    }

    public final long getPollInterval() {
        return this.pollInterval;
    }

    @NotNull
    public final Options setEnabled(final boolean flag) {
        this.enabled = flag;
        return this;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @NotNull
    public final Options setConnectTimeout(@IntRange(from = 1) final long ms) {
        this.connectTimeout = ms;
        return this;
    }

    public final long getConnectTimeout() {
        return this.connectTimeout;
    }
}
