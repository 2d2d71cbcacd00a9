/*
 * Sets User-Agent to the string given at construction, but only when the request has none, so a
 * header set by the caller is kept.
 */
package com.nio.lego.lib.core.network.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentCnInterceptor(private val userAgent: String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = chain.request().newBuilder()
        val userAgent = originalRequest.header("User-Agent")
        if (userAgent == null) {
            val ua = this.userAgent
            builder.header("User-Agent", ua)
        }
        return chain.proceed(builder.build())
    }
    companion object {
        @JvmStatic
        fun create(userAgent: String): UserAgentCnInterceptor {
            return UserAgentCnInterceptor(userAgent)
        }
    }
}
