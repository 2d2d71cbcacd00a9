/*
 * Adds the brand from AppContext as the X-Request-Brand header, unless the request already has
 * that header or the brand is empty.
 */
package com.nio.lego.lib.core.network.interceptor

import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import okhttp3.Interceptor
import okhttp3.Response

class RequestHeaderBrandInterceptor : Interceptor {

    companion object {
        const val BRAND_HEADER = "X-Request-Brand"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // A header the caller already set is kept as it is and is not overwritten.
        if (request.header(BRAND_HEADER) == null && AppContext.getBrand().isNotNullOrEmpty()) {
            builder.header(BRAND_HEADER, AppContext.getBrand())
        }
        return chain.proceed(builder.build())
    }
}
