/*
 * While the global mockEnabled flag is on, adds mock_switch=1 to the query of any request whose
 * full URL contains the shared urlFilter text. All other requests pass through unchanged.
 */
package com.nio.pe.lib.net.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.net.URL

class PEMockServerInterceptor: Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (mockEnabled){
            val request = chain.request()
            val httpUrl = request.url
            val url: URL = httpUrl.toUrl()
            val urlString = url.toString()
            if (urlString.contains(urlFilter)){
                val build = httpUrl.newBuilder().addQueryParameter("mock_switch", "1").build()
                val newBuilder = request.newBuilder().url(build)
                return chain.proceed(newBuilder.build())
            }
            return chain.proceed(chain.request())
        }
        return chain.proceed(chain.request())
    }
    companion object{
        var mockEnabled = false
        /**
         * The default "http" matches every http and https URL, so turning on mockEnabled alone
         * tags every request.
         */
        var urlFilter = "http"

        fun mockSwitch(): Boolean = mockEnabled
    }
}
