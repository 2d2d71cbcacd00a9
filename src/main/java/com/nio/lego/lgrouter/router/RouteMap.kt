@file:JvmName("RouteMapKt")

package com.nio.lego.lgrouter.router

import java.util.concurrent.ConcurrentHashMap

private val routeMap = ConcurrentHashMap<String, RouteItem>()

@Volatile
private var defaultRoutesLoaded = false

fun addRouteItem(item: RouteItem) {
    routeMap[item.hostAndPath] = item
}

/**
 * 按 host + path 查找路由，可带 scheme（"xx://"）与前导 "/"，忽略 "?" 之后的参数
 */
fun matchRouteMap(url: String): RouteItem? {
    if (!defaultRoutesLoaded) {
        defaultRoutesLoaded = true
        a.d()
    }
    val key = url.substringAfter("://").substringBefore('?').trim('/')
    return routeMap[key]
}
