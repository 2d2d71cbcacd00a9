package com.nio.lego.lgrouter.router.interceptor;

import com.nio.lego.lgrouter.router.RouteItem;

import org.jetbrains.annotations.Nullable;

/**
 * 路由替换
 */
public abstract class RouterReplaceInterceptor {

    /**
     * 替换路由
     *
     * @param original ：原始路由
     * @return RouteItem: 替换后的路由
     */
    public abstract @Nullable
    RouteItem replaceRoute(@Nullable RouteItem original);


    /**
     * 优先级
     */
    public int getPriority() {
        // Default 5, as for the path handlers. Override it to rank this replacement ahead of or
        // behind others.
        return 5;
    }
}
