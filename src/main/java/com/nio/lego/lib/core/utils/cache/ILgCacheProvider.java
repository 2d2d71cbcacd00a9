/*
 * Supplies two nullable lists of strings, one for cache directories and one for cache files.
 */
package com.nio.lego.lib.core.utils.cache;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface ILgCacheProvider {
    @Nullable
    List<String> getCacheDirs();

    @Nullable
    List<String> getCacheFiles();
}
