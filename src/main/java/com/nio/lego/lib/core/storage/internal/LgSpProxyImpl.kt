/*
 * Serves calls on a proxied storage interface: each interface method is parsed once into a
 * StorageMethod, cached, and run against a storage backend chosen by sspType and built lazily on
 * first use. Methods declared by Object run on the handler itself, and failures or null results
 * become a type default.
 */
package com.nio.lego.lib.core.storage.internal

import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.core.storage.internal.method.StorageMethod
import com.nio.lego.lib.core.storage.internal.strategy.AndroidSpStorage
import com.nio.lego.lib.core.storage.internal.strategy.MmkvStorage
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

class LgSpProxyImpl(sspType: String, spName: String?) : InvocationHandler {
    private val methodCache = ConcurrentHashMap<Method, StorageMethod>()
    /**
     * Only "MMKV_SSP" selects MmkvStorage; any other type string falls back to AndroidSpStorage.
     */
    private val storageLazy = lazy {
        when (sspType) {
            "MMKV_SSP" -> MmkvStorage(spName)
            else -> AndroidSpStorage(spName)
        }
    }
    private val storage: AbsSpStorage by storageLazy

    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
        if (method == null) return null
        if (method.declaringClass == Any::class.java) {
            return method.invoke(this, *(args ?: emptyArray()))
        }

        var result: Any? = null
        try {
            // A null from create is not cached, so such methods are parsed again on every call.
            val spMethod = methodCache[method] ?: StorageMethod.create(method).also {
                it?.let { methodCache[method] = it }
            }
            result = spMethod?.execute(storage, args)
        } catch (e: Exception) {
            CoreLog.getLogger().d("LgSpProxyImpl", "method parse error: ${e.message}")
            e.printStackTrace()
        }

        // A proxy returning null for a primitive return type fails on unboxing, hence zero-like
        // values; e.g. a Long getter that hits a parse error returns 0L.
        return result ?: defaultValue(method)
    }

    private fun defaultValue(method: Method): Any? {
        return when (method.returnType) {
            Boolean::class.javaPrimitiveType -> false
            Float::class.javaPrimitiveType -> 0f
            Long::class.javaPrimitiveType -> 0L
            Int::class.javaPrimitiveType -> 0
            Double::class.javaPrimitiveType -> 0.0
            Short::class.javaPrimitiveType -> 0.toShort()
            Byte::class.javaPrimitiveType -> 0.toByte()
            Char::class.javaPrimitiveType -> '\u0000'
            // Other return types get null here.
            String::class.java -> ""
            else -> null
        }
    }
}
