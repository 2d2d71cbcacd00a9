package com.nio.lego.lib.core.ext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringExtKt {
    /**
     * 如果字符不为空
     */
    public static final boolean isNotNullOrEmpty(@Nullable String str) {
        // Only null or zero length counts as empty; "  " returns true.
        return (str != null && str.length() != 0);
    }

    /**
     * 为空时转换为空字符串
     */
    @NotNull
    public static final String nullToEmpty(@Nullable String str) {
        return str != null ? str : "";
    }
}
