package com.nio.lego.lgrouter.router

/**
 * 生成的路由表，addRouteProxy 把其中的路由加入 RouteMap
 */
interface IRouterMapAPT {
    fun addRouteProxy()
}
