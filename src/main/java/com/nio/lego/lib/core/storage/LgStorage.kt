/*
 * Builds dynamic-proxy implementations of a caller's interface, each backed by an LgSpProxyImpl
 * handler that is reused for every request with the same type and name.
 */
package com.nio.lego.lib.core.storage

import com.nio.lego.lib.core.storage.internal.LgSpProxyImpl
import java.lang.reflect.Proxy

class LgStorage {
    private val proxyCache = hashMapOf<String, LgSpProxyImpl>()

    fun <T> createProxy(sspType: String, spName: String, clazz: Class<T>): T {
        val key = sspType + spName
        val impl = proxyCache[key] ?: LgSpProxyImpl(sspType, spName).apply {
            proxyCache[key] = this
        }
        return Proxy.newProxyInstance(
            LgStorage::class.java.classLoader,
            arrayOf(clazz),
            impl
        ) as T
    }
}
