package com.nio.lego.lgrouter.router.interceptor;

import org.jetbrains.annotations.Nullable;

/**
 * 路由替换
 */
public abstract class PathReplaceInterceptor {
    /**
     * 替换路由
     * @param path：原始路由
     * @return String: 替换后的路由
     */
    public abstract @Nullable String replacePath(@Nullable String path);


    /**
     * 优先级
     */
    public int getPriority() {
        // Default 5, the same as the other replace and fix handlers. Overriding it is the only way
        // to rank one implementation apart.
        return 5;
    }
}
