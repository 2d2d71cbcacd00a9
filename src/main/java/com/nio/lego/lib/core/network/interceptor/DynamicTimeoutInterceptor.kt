/*
 * Reads three optional request headers that hold timeouts in seconds and applies them to this call
 * only, through the chain's withConnectTimeout, withReadTimeout and withWriteTimeout copies. Each
 * missing header falls back to its constructor default, which is also read as seconds.
 */
package com.nio.lego.lib.core.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Applies per-request timeouts (in seconds) taken from the [TIMEOUT] headers,
 * falling back to the configured defaults.
 */
internal class DynamicTimeoutInterceptor(
    private val connectTimeout: Long,
    private val readTimeout: Long,
    private val writeTimeout: Long,
) : Interceptor {
    enum class TIMEOUT(val value: String) {
        D_CONNECT_TIMEOUT("D_CONNECT_TIMEOUT"),
        D_READ_TIMEOUT("D_READ_TIMEOUT"),
        D_WRITE_TIMEOUT("D_WRITE_TIMEOUT");

        /**
         * Returning value lets an entry stand in directly wherever the header name string is
         * expected.
         */
        override fun toString(): String {
            return value
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request()
        val newConnectTimeout = newRequest.header(TIMEOUT.D_CONNECT_TIMEOUT.value)
        val newReadTimeout = newRequest.header(TIMEOUT.D_READ_TIMEOUT.value)
        val newWriteTimeout = newRequest.header(TIMEOUT.D_WRITE_TIMEOUT.value)
        // For example, D_READ_TIMEOUT: 30 gives a 30 s read timeout, and connect and write keep
        // their defaults. A value that is not an integer string makes toInt throw
        // NumberFormatException.
        return chain.withConnectTimeout(
            newConnectTimeout?.toInt() ?: connectTimeout.toInt(),
            TimeUnit.SECONDS
        )
            .withReadTimeout(
                newReadTimeout?.toInt() ?: readTimeout.toInt(),
                TimeUnit.SECONDS
            )
            .withWriteTimeout(
                newWriteTimeout?.toInt() ?: writeTimeout.toInt(),
                TimeUnit.SECONDS
            )
            .proceed(newRequest)
    }
}
