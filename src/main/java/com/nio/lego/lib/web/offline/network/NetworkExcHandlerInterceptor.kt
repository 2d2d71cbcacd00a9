/*
 * Rethrows three network failures with fixed messages while keeping each exception type, so
 * callers can still branch on it. Any other throwable propagates as is. The new exceptions are
 * created without the original as cause.
 */
package com.nio.lego.lib.web.offline.network

import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response

internal class NetworkExcHandlerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Throwable) {
            when (e) {
                is InterruptedIOException -> {
                    throw InterruptedIOException("Network connection timed out")
                }

                is ConnectException -> {
                    throw ConnectException("Unknown error")
                }

                is UnknownHostException -> {
                    throw UnknownHostException("Unknown error")
                }

                else -> {
                    throw e
                }
            }

        }
        return response
    }
}
