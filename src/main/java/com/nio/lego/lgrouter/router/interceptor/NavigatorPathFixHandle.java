/*
 * Base for hooks that rewrite a navigation path; subclasses may override the default priority of
 * 5.
 */
package com.nio.lego.lgrouter.router.interceptor;

import org.jetbrains.annotations.Nullable;

public abstract class NavigatorPathFixHandle {
    public abstract @Nullable String fixPath(@Nullable String path);

    public int getPriority() {
        return 5;
    }
}
