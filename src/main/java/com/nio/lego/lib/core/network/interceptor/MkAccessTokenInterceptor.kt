/*
 * Appends the token from the optional provider to each request URL as the accessToken query
 * parameter, and leaves the URL unchanged when there is no provider or it returns an empty string.
 */
package com.nio.lego.lib.core.network.interceptor

import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import okhttp3.Interceptor
import okhttp3.Response

class MkAccessTokenInterceptor(private val tokenProvider: (() -> String)? = null) : Interceptor {

    companion object {
        const val accessTokenKey = "accessToken"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val originUrl = request.url
        val newUrlBuilder = originUrl.newBuilder()
        // The provider is called once per request, so a changed token is picked up by the next
        // call.
        tokenProvider?.invoke()?.also {
            if (it.isNotNullOrEmpty()) {
                newUrlBuilder.addQueryParameter(accessTokenKey, it)
            }
        }
        builder.url(newUrlBuilder.build())
        return chain.proceed(builder.build())
    }
}
