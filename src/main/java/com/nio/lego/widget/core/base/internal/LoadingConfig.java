/*
 * Holds an optional loading color: withColor stores a color int and returns this so calls can
 * chain, setColor can also store null, and getColor returns null until a color is set.
 */
package com.nio.lego.widget.core.base.internal;

import androidx.annotation.ColorInt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>文件描述：loading配置类<p>
 */
public final class LoadingConfig {
    @Nullable
    private Integer color;

    @Nullable
    public final Integer getColor() {
        return color;
    }

    @NotNull
    public final LoadingConfig withColor(@ColorInt int color) {
        this.color = color;
        return this;
    }

    public final void setColor(@Nullable Integer color) {
        this.color = color;
    }
}
