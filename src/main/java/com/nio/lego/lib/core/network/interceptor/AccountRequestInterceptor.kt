/*
 * Rewrites only requests that carry the header X-Requested-Type: Account, and passes every other
 * request through untouched. A random nonce query parameter is added, form-encoded POST bodies get
 * device and token fields from the provider, and the marker header is stripped so it never reaches
 * the server.
 */
package com.nio.lego.lib.core.network.interceptor

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 账户相关请求拦截器: <br/>
 * 1.添加nonce等查询参数到url中
 * 2.删除特定的请求header X-Requested-Type
 *
 **/
class AccountRequestInterceptor(private val provider: AccountRequestProvider) : Interceptor {

    companion object {
        @JvmStatic
        fun create(provider: AccountRequestProvider): AccountRequestInterceptor {
            return AccountRequestInterceptor(provider)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val requestType =
            request.header("X-Requested-Type")
        // The comparison is exact and case-sensitive, so a header value of "account" skips all
        // changes and leaves the header in place.
        if ("Account" == requestType) {
            val builder = request.newBuilder()
            val urlBuilder = request.url.newBuilder()
            val utils = RequestParamUtils
            urlBuilder.addQueryParameter("nonce", utils.randomMd5Hex())
            builder.url(urlBuilder.build())
            if (request.method.equals("POST", true)) {
                // 仅适用于POST请求，且参数位于请求body
                request.body?.let {
                    it.contentType()?.let { type ->
                        when (type) {
                            // Matching uses MediaType equality, so only a content type identical
                            // to InterceptorConst.formMediaType() is rewritten; any other body is
                            // sent as it was.
                            InterceptorConst.formMediaType() -> {
                                // The new fields are appended after the copied originals, so
                                // existing fields keep their order and the provider values come
                                // last.
                                val formBuilder = utils.copyFormBody(it as FormBody)
                                formBuilder.addEncoded("device_id", provider.getDeviceId())
                                formBuilder.addEncoded("terminal", provider.getUserToken())
                                formBuilder.addEncoded("country_code", provider.getAccessToken())
                                builder.post(formBuilder.build())
                            }

                            else -> {
                                // TODO unsupported other mediaType
                            }
                        }
                    }
                }
            }
            builder.removeHeader("X-Requested-Type")
            request = builder.build()
        }
        return chain.proceed(request)
    }
}
