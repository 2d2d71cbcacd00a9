/*
 * Declares a key-value store contract whose reads and writes each take an encryption flag and a
 * Gson TypeToken for the value's type, with reads also taking a default value.
 */
package com.nio.lego.lib.core.storage.internal;

import com.google.gson.reflect.TypeToken;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ISpStorage {
    void clear();

    @Nullable
    Object getStoredValue(@NotNull String key, @Nullable Object defaultValue, boolean encrypted, @NotNull TypeToken<?> typeToken);

    void putValue(@NotNull String key, @Nullable Object value, boolean encrypted, @NotNull TypeToken<?> typeToken);

    void remove(@NotNull String key);
}
