/*
 * Appends the pairs returned by the callback, plus a timestamp in seconds, as query parameters on
 * every request. A request marked with X-Requested-Type: CustomDeviceId keeps its own device_id.
 * For that request the common device_id is left out, and the marker header is removed before the
 * request is sent.
 */
package com.nio.lego.lib.core.network.interceptor

import android.util.Pair
import okhttp3.Interceptor
import okhttp3.Response

class RequestParameterInterceptor(private val commonParametersCallback: () -> Set<Pair<String, String>>) :
    Interceptor {

    companion object {
        @JvmStatic
        fun create(commonParametersCallback: () -> Set<Pair<String, String>>): RequestParameterInterceptor {
            return RequestParameterInterceptor(commonParametersCallback)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        val originUrl = request.url
        val urlBuilder = originUrl.newBuilder()
        val deviceIdKey = "device_id"
        val customDevice = "CustomDeviceId" == request.header("X-Requested-Type")
        // The callback runs on each request, so the set may change between calls.
        // addQueryParameter appends, so a key already in the URL ends up there twice.
        commonParametersCallback().forEach {
            if (customDevice && deviceIdKey == it.first) {
                // the request supplies its own device id, so the common one is skipped
            } else {
                urlBuilder.addQueryParameter(it.first, it.second)
            }
        }
        if (customDevice) {
            requestBuilder.removeHeader("X-Requested-Type")
        }
        // Whole seconds, truncated: 12345 ms becomes "12".
        urlBuilder.addQueryParameter("timestamp", (System.currentTimeMillis() / 1000).toString())
        requestBuilder.url(urlBuilder.build())
        return chain.proceed(requestBuilder.build())
    }
}
