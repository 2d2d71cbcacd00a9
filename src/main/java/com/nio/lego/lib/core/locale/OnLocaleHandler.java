/*
 * Supplies the current locale's language, country, display name and tag, and any of these may be
 * null.
 */
package com.nio.lego.lib.core.locale;

import org.jetbrains.annotations.Nullable;

/**
 * 语言处理接口
 */
public interface OnLocaleHandler {
    @Nullable
    String getLanguage();

    @Nullable
    String getCountry();

    @Nullable
    String getDisplayName();

    @Nullable
    String getLocaleTag();
}
