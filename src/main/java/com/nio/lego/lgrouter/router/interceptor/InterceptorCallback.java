package com.nio.lego.lgrouter.router.interceptor;

import com.nio.lego.lgrouter.router.RouteItem;

import org.jetbrains.annotations.NotNull;

/**
 * 拦截器回调
 */
public interface InterceptorCallback {
    /**
     * @param item 路由信息
     */
    void onContinue(@NotNull RouteItem item);
}
