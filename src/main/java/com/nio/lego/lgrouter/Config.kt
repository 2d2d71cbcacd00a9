package com.nio.lego.lgrouter

/**
 * 路由全局配置
 */
object Config {
    /**
     * 未声明 scheme 的路由使用的 scheme
     */
    @JvmStatic
    var defaultScheme: String = ""
}
