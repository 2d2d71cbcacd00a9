package com.nio.lego.lgrouter.router.interceptor

import com.nio.lego.lgrouter.router.RouteItem
import com.nio.lego.lgrouter.routerLog

/**
 * 拦截器接口
 */
interface UriInterceptor {

    /**
     * 拦截器
     * @param routeItem     路由项
     * @param callback      回调
     */
    fun intercept(routeItem: RouteItem, callback: UriCallback) {
        routerLog("UriInterceptor", "intercept()_routeItem = $routeItem")
    }

}
