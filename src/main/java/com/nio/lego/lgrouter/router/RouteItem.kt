package com.nio.lego.lgrouter.router

/**
 * 一条路由：path 对应的页面类
 */
data class RouteItem(
    val path: String,
    val className: String,
    val action: String,
    val description: String,
    val isIProvider: String,
    private var scheme: String,
    val host: String
) {
    fun getScheme(): String = scheme

    fun setSchemeStr(scheme: String) {
        this.scheme = scheme
    }

    /**
     * 不带 scheme 的 host + path，如 "lego/map/cn/location/detail"
     */
    val hostAndPath: String
        get() = (host + "/" + path.trimStart('/')).trimStart('/')
}
