package com.nio.lego.lib.core.network.interceptor

import com.nio.lego.lib.core.utils.DeviceUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Internal interceptor to add default "User-Agent" to the client request, if
 * it not set with given AppName
 */
class UserAgentInterceptor(private val appName: String = "NioApp") : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val system = System.getProperty("http.agent")
        // E.g. appName "NioApp" and version "1.0" give "NioApp/1.0 " followed by http.agent, or
        // "null" when that property is unset.
        val ua = "$appName/" + DeviceUtils.getVersionName() + " " + system
        val originalRequest = chain.request()
        val builder = chain.request().newBuilder()
        val userAgent = originalRequest.header("User-Agent")
        // A caller's User-Agent is kept.
        if (userAgent == null) {
            builder.header("User-Agent", ua)
        }
        return chain.proceed(builder.build())
    }
}
