/*
 * Routes each request to one of two signing interceptors by its decoded URL path. Paths listed in
 * sigRequests go to sigInterceptor, and all others go to signInterceptor. The chosen delegate
 * receives the same chain and is responsible for proceeding it.
 */
package com.nio.lego.lib.core.network.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 复合签名拦截器，用于区分新旧签名的拦截器代理。
 *
 * @see [com.nio.lego.lib.core.network.interceptor.SignatureForCnInterceptor]
 * @see [com.nio.lego.lib.core.network.interceptor.SignatureForOldInterceptor]
 */
class CompositionSignatureInterceptor private constructor(
    private val signInterceptor: Interceptor,
    private val sigInterceptor: Interceptor,
    private val sigRequests: List<String>
) : Interceptor {

    companion object {
        @JvmStatic
        fun createDefault(): CompositionSignatureInterceptor {
            // An empty list sends every request to the ordinary signer.
            return createWithRequests(emptyList())
        }

        @JvmStatic
        fun createWithRequests(sigRequests: List<String>): CompositionSignatureInterceptor {
            return CompositionSignatureInterceptor(sigRequests)
        }

        @JvmStatic
        fun createWithInterceptors(
            signInterceptor: Interceptor,
            sigInterceptor: Interceptor,
            sigRequests: List<String> = emptyList()
        ): CompositionSignatureInterceptor {
            return CompositionSignatureInterceptor(
                signInterceptor,
                sigInterceptor,
                sigRequests
            )
        }
    }

    /**
     * Fills in SignatureForCnInterceptor for ordinary paths and SignatureForOldInterceptor for
     * listed ones.
     */
    private constructor(sigRequests: List<String>) : this(
        SignatureForCnInterceptor.create(),
        SignatureForOldInterceptor.create(),
        sigRequests
    )

    private fun isSigRequest(request: Request): Boolean {
        // The decoded path must match a list entry exactly, so entries such as /v1/x leave out the
        // host and query and use decoded characters.
        val path = request.url.toUri().path
        return sigRequests.contains(path)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return if (isSigRequest(chain.request())) {
            sigInterceptor.intercept(chain)
        } else {
            signInterceptor.intercept(chain)
        }
    }
}
