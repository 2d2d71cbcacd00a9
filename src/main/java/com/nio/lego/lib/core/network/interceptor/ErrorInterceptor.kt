/*
 * Defines an interceptor that forwards each request unchanged, with a logger interface whose
 * default is one shared do-nothing instance.
 */
package com.nio.lego.lib.core.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Passes requests through unchanged; the logger is not used.
 */
@Deprecated("Deprecated")
class ErrorInterceptor(private val logger: Logger = Logger.getNoOpLogger()) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }

    interface Logger {
        fun log(errorMessage: String?)

        companion object {
            // A single instance serves every caller of getNoOpLogger, since it holds no state.
            private val noOpLogger: Logger = object : Logger {
                override fun log(errorMessage: String?) {
                }
            }

            fun getNoOpLogger(): Logger {
                return noOpLogger
            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java call create statically without going through Companion.
         */
        @JvmStatic
        fun create(logger: Logger = Logger.getNoOpLogger()): ErrorInterceptor {
            return ErrorInterceptor(logger)
        }
    }
}
