package com.nio.lego.lgrouter.autowired

/**
 * 生成的字段注入代理
 */
interface AutoWiredProxyAPT {
    fun autowiredInjectProxy(obj: Any?)
}
