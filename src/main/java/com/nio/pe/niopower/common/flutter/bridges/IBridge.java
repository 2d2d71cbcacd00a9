/*
 * Contract for a named handler that maps a request map to a non-null result map.
 */
package com.nio.pe.niopower.common.flutter.bridges;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface IBridge {
    @NotNull
    Map<String, Object> handle(@NotNull Map<String, Object> map);

    @NotNull
    String getName();
}
