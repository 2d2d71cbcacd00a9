package com.nio.lego.lib.core.network.interceptor

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * KCUBE 请求拦截器，支持对 KCUBE 请求的定制处理
 */
class KcubeRequestInterceptor : okhttp3.Interceptor {
    companion object {
        /**
         * build interceptor
         */
        @JvmStatic
        fun create(): KcubeRequestInterceptor = KcubeRequestInterceptor()
    }

    override fun intercept(chain: okhttp3.Interceptor.Chain): Response {
        var originalRequest = chain.request()
        val requestedType = originalRequest.header("X-Requested-Type")

        // Drop the device_id query parameter when the request type header asks for it
        if (requestedType?.contains("RemoveDeviceId") == true) {
            val newRequestBuilder: Request.Builder = originalRequest.newBuilder()
            val newUrlBuilder: HttpUrl.Builder = originalRequest.url.newBuilder()
            val newUrl: HttpUrl = newUrlBuilder
                .removeAllQueryParameters("device_id")
                .build()
            newRequestBuilder.url(newUrl)
            // The header is removed here; the language check below uses the value read earlier,
            // so both flags in one value are honoured.
            newRequestBuilder.removeHeader("X-Requested-Type")
            originalRequest = newRequestBuilder.build()
        }
        // Drop the language query parameter when the request type header asks for it
        if (requestedType?.contains("RemoveLanguage") == true) {
            val newRequestBuilder: Request.Builder = originalRequest.newBuilder()
            val newUrlBuilder: HttpUrl.Builder = originalRequest.url.newBuilder()
            val newUrl: HttpUrl = newUrlBuilder
                .removeAllQueryParameters("language")
                .build()
            newRequestBuilder.url(newUrl)
            newRequestBuilder.removeHeader("X-Requested-Type")
            originalRequest = newRequestBuilder.build()
        }
        // Without a matching flag, the request is forwarded untouched, including any
        // X-Requested-Type header.
        return chain.proceed(originalRequest)
    }
}
