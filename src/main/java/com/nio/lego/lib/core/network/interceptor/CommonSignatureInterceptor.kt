/*
 * Signs each request by appending a sign query parameter built from the method, path, collected
 * parameters, app secret and Authorization header. collectSignParams gathers URL query pairs in
 * order, then the body content of POST, PUT and PATCH requests, and intercept passes that list to
 * an MD5 or SHA-256 signer. The sign is computed over the request as received, before the sign
 * parameter is added.
 */
package com.nio.lego.lib.core.network.interceptor

import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.http.HttpUtils
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.nio.charset.StandardCharsets

/**
 *
 * 新版本通用签名拦截器
 **/
class CommonSignatureInterceptor : Interceptor {

    companion object {
        @JvmStatic
        fun create(): CommonSignatureInterceptor {
            return CommonSignatureInterceptor()
        }
    }

    private fun collectSignParams(request: Request): ArrayList<String> {
        val parameterList = ArrayList<String>()
        val url: HttpUrl = request.url
        val querySize = url.querySize
        for (i in 0 until querySize) {
            // A query key with no value, as in ?flag, is recorded as flag=.
            parameterList.add("${url.queryParameterName(i)}=${url.queryParameterValue(i) ?: ""}")
        }
        val method = request.method
        if (method.equals("POST", true) || method.equals("PUT", true) || method.equals("PATCH", true)) {
            // OkHttp refuses to build POST, PUT or PATCH requests without a body, so a body is
            // expected here.
            val body = request.body!!
            body.contentType()?.let {
                when {
                    // Only type and subtype are compared, so application/json; charset=UTF-8 still
                    // matches. The whole body becomes one jsonBody= entry, decoded with the
                    // declared charset or UTF-8.
                    InterceptorConst.jsonMediaType().type == it.type && InterceptorConst.jsonMediaType().subtype == it.subtype -> {
                        // application/json
                        val buffer = okio.Buffer()
                        body.writeTo(buffer)
                        val charset = body.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                        parameterList.add("jsonBody=${buffer.readString(charset)}")
                    }

                    InterceptorConst.formMediaType() == it && body is FormBody -> {
                        // application/x-www-form-urlencoded
                        for (i in 0 until body.size) {
                            val name = body.name(i)
                            val value = body.value(i)
                            if (!name.isNullOrEmpty()) {
                                parameterList.add("$name=$value")
                            }
                        }
                    }

                    else -> {
                        // TODO unsupported other mediaType
                    }
                }
            }
        }
        return parameterList
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var builder = request.newBuilder()
        val url = request.url
        val urlBuilder = url.newBuilder()
        val method = request.method
        val requestType = request.header("X-Requested-Type")
        // 解析requestPath
        val requestPath = when ("SignatureOriginalPath") {
            requestType -> {
                // 原生传入Path
                builder.removeHeader("X-Requested-Type")
                request.url.toUri().rawPath
            }

            else -> {
                // 默认使用解码后的Path
                url.toUri().path
            }
        }
        // 添加sign
        val authorizationValue = request.header("Authorization") ?: ""
        // 此处根据签名方式返回的查询参数decide选择具体的签名算法
        val sign = when (collectSignParams(request).contains("hash_type=sha256")) {
            true -> HttpUtils.getSignSha256(method, requestPath, collectSignParams(request), AppContext.getAppSecret(), authorizationValue)
            else -> HttpUtils.getSignMd5(method, requestPath, collectSignParams(request), AppContext.getAppSecret(), authorizationValue)
        }
        urlBuilder.addQueryParameter("sign", sign)
        builder.url(urlBuilder.build())
        request = builder.build()
        return chain.proceed(request)
    }
}
