/*
 * Logs each URL, with its query string removed, together with up to 1 MiB of the response body, at
 * error level.
 */
package com.nio.pe.lib.net.interceptors

import com.nio.pe.lib.net.PENetSDK
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class PELogInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // log 请求 URL
        val url = request.url.toString()

        val response = chain.proceed(request)
        // peekBody leaves the real body unread for later consumers.
        PENetSDK.logError("${url.split("?")[0]}->${(response.peekBody(1024 * 1024).string())}")//1M
        return response
    }
}
