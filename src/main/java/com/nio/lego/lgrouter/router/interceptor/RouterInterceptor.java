package com.nio.lego.lgrouter.router.interceptor;

import com.nio.lego.lgrouter.router.RouteItem;

import org.jetbrains.annotations.NotNull;

/**
 * 路由拦截
 */
public interface RouterInterceptor {


    /**
     * 路由拦截处理
     *
     * @param routeItem 路由信息
     * @param callback  拦截回调
     */
    void intercept(@NotNull RouteItem routeItem, @NotNull InterceptorCallback callback);
}
