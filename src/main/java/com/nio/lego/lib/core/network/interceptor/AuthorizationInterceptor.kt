/*
 * Sets an Authorization header from a token fetched per request, using tokenProvider when given
 * and AppContext otherwise; a null token sends the request unchanged.
 */
package com.nio.lego.lib.core.network.interceptor

import com.nio.lego.lib.core.AppContext
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 用于添加全局Authorization key
 *
 * @param tokenProvider 用于动态提供token的函数，如果为null则使用默认的AppContext.getAccessToken()
 **/
class AuthorizationInterceptor(
    private val tokenProvider: (() -> String?)? = null
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // authorization
        val token = if (tokenProvider == null) AppContext.getAccessToken() else tokenProvider.invoke()
        // An empty string is still non-null and yields an empty Authorization header; header()
        // replaces any existing value.
        return if (token != null) {
            val authRequest = request.newBuilder()
                .header("Authorization", token)
                .build()
            chain.proceed(authRequest)
        } else {
            chain.proceed(request)
        }
    }
}
