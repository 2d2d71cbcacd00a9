/*
 * Copies the entries of a map stored in the app's custom values into headers on each outgoing
 * request. This happens only when AppContext reports a debug build; otherwise, or when the stored
 * value is not a map, the request is forwarded untouched.
 */
package com.nio.lego.lib.core.network.interceptor

import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import okhttp3.Interceptor
import okhttp3.Response

/**
 * In debug builds, adds the headers stored under [debugHeaderName] in the app's custom values.
 */
class DebugHttpHeaderInterceptor : Interceptor {
    companion object {
        const val debugHeaderName = "debug_request_header"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var newReq = request
        if (AppContext.isDebug()) {
            val customValue: Any? = AppContext.getCustomValue(debugHeaderName)
            if (customValue is Map<*, *>) {
                customValue.forEach { (key, value) ->
                    if (key?.toString().isNotNullOrEmpty() && value?.toString().isNotNullOrEmpty()) {
                        // addHeader keeps any existing header of the same name, so an entry
                        // appends a value rather than replacing one.
                        newReq = newReq.newBuilder().addHeader(key.toString(), value.toString()).build()
                    }
                }
            }
        }
        return chain.proceed(newReq)
    }
}
