/*
 * Hook that rewrites a named navigation params string into a non-null replacement.
 */
package com.nio.lego.lgrouter.router.interceptor;

import org.jetbrains.annotations.NotNull;

public interface NavigatorParamsFixHandle {
    @NotNull
    String fixParams(@NotNull String params, @NotNull String name);
}
