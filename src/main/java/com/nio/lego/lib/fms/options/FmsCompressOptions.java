/*
 * Holds a mutable size limit and quality. Each has a setter and a with-method; the with-method
 * changes this same instance and returns it, so calls can be chained.
 */
package com.nio.lego.lib.fms.options;

import org.jetbrains.annotations.NotNull;

public final class FmsCompressOptions {
    /**
     * The int product 512 * 1000 = 512000 fits easily in an int before it is widened to long.
     */
    private long sizeLimit = 512 * 1000;
    private int quality = 80;

    public final long getSizeLimit() {
        return this.sizeLimit;
    }

    public final int getQuality() {
        return this.quality;
    }

    public final void setSizeLimit(long sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    @NotNull
    public final FmsCompressOptions withQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public final void setQuality(int quality) {
        this.quality = quality;
    }

    @NotNull
    public final FmsCompressOptions withSizeLimit(long sizeLimit) {
        this.sizeLimit = sizeLimit;
        return this;
    }
}
