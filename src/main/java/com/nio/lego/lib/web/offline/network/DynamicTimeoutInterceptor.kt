/*
 * Lets a single request override the client's connect, read and write timeouts through headers
 * named by TIMEOUT, each value in seconds. Any header that is missing falls back to the matching
 * constructor value.
 */
package com.nio.lego.lib.web.offline.network

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 根据请求头动态设置超时时间的拦截器
 */
internal class DynamicTimeoutInterceptor(
    val connectTimeout: Long, // 连接超时时间（秒）
    val readTimeout: Long,    // 读取超时时间（秒）
    val writeTimeout: Long,   // 写入超时时间（秒）
) : Interceptor {

    enum class TIMEOUT(val value: String) {
        D_CONNECT_TIMEOUT("D_CONNECT_TIMEOUT"),
        D_READ_TIMEOUT("D_READ_TIMEOUT"),
        D_WRITE_TIMEOUT("D_WRITE_TIMEOUT")
        ;

        override fun toString(): String {
            return value
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // 从请求头获取超时时间（单位：秒）
        val dynamicConnectTimeout = request.header(TIMEOUT.D_CONNECT_TIMEOUT.value)?.toInt()
        val dynamicReadTimeout = request.header(TIMEOUT.D_READ_TIMEOUT.value)?.toInt()
        val dynamicWriteTimeout = request.header(TIMEOUT.D_WRITE_TIMEOUT.value)?.toInt()

        // 使用默认值或请求头中的值
        val connectTime = dynamicConnectTimeout ?: connectTimeout.toInt()
        val readTime = dynamicReadTimeout ?: readTimeout.toInt()
        val writeTime = dynamicWriteTimeout ?: writeTimeout.toInt()

        // 创建新的拦截器链，应用超时设置
        return chain
            .withConnectTimeout(connectTime, TimeUnit.SECONDS)
            .withReadTimeout(readTime, TimeUnit.SECONDS)
            .withWriteTimeout(writeTime, TimeUnit.SECONDS)
            .proceed(request)
    }
}
