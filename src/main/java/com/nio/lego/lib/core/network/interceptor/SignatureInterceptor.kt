/*
 * Adds a sign query parameter to every request. buildSignParams lists the URL's non-empty query
 * pairs as key=value strings. For POST or PUT it also adds either the whole JSON body as one
 * jsonBody= entry or every form field. HttpUtils.getLegacySign then receives the method, path,
 * original request and that list. The header X-Requested-Type set to SignatureOriginalPath
 * switches to the raw path.
 */
package com.nio.lego.lib.core.network.interceptor

import com.nio.lego.lib.core.http.HttpUtils
import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

/**
 * 接口需要sign签名，在参数中加上了sign
 */
class SignatureInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newBuilder = request.newBuilder()
        val url = request.url
        val newUrlBuilder = url.newBuilder()
        val method = request.method
        // For /a%20b the raw path stays /a%20b, while path decodes it to /a b, so the two choices
        // sign different strings.
        val path = if ("SignatureOriginalPath" == request.header("X-Requested-Type")) {
            // Only the outgoing copy loses the header; the request passed to getLegacySign still
            // carries it.
            newBuilder.removeHeader("X-Requested-Type")
            url.toUri().rawPath
        } else {
            url.toUri().path
        }
        val signParams = buildSignParams(request)
        val sig: String = HttpUtils.getLegacySign(method, path, request, signParams)
        // sign is added after signing, so it is never part of its own input.
        newUrlBuilder.addQueryParameter("sign", sig)
        newBuilder.url(newUrlBuilder.build())
        return chain.proceed(newBuilder.build())
    }
    @Throws(IOException::class)
    private fun buildSignParams(request: Request): ArrayList<String> {
        val redirectUrl = request.url
        val parameterCount = redirectUrl.querySize
        val allParams = ArrayList<String>(parameterCount)
        //param
        for (i in 0 until parameterCount) {
            val paramName = redirectUrl.queryParameterName(i)
            val paramValue = redirectUrl.queryParameterValue(i)
            if (!paramValue.isNullOrEmpty()) {
                allParams.add("$paramName=$paramValue")
            }
        }
        val method = request.method
        if (method.equals("POST", ignoreCase = true) || method.equals(
                "PUT", ignoreCase = true
            )
        ) {
            val requestBody = request.body!!
            requestBody.let {
                val contentType = requestBody.contentType()
                // A body with no content type adds nothing, leaving only the query pairs.
                contentType?.let { contentTypeNotNull ->
                    if (contentTypeNotNull.type == InterceptorConst.JSON_MEDIA_TYPE
                            .type && contentTypeNotNull.subtype == InterceptorConst.JSON_MEDIA_TYPE.subtype
                    ) {
                        // The body is written into a buffer to read its text. When the content
                        // type names no charset, UTF-8 is used.
                        val buffer = Buffer()
                        requestBody.writeTo(buffer)
                        val charset = requestBody.contentType()?.charset(StandardCharsets.UTF_8)
                        allParams.add(
                            "jsonBody=" + buffer.readString(
                                charset ?: StandardCharsets.UTF_8
                            )
                        )
                    } else if (InterceptorConst.FORM_MEDIA_TYPE == contentTypeNotNull && requestBody is FormBody) {
                        for (i in 0 until requestBody.size) {
                            val paramName = requestBody.name(i)
                            val paramValue = requestBody.value(i)
                            // Unlike query pairs, form fields are added even when empty, so a
                            // field b with an empty value gives the entry b=.
                            allParams.add("$paramName=$paramValue")
                        }
                    }
                }
            }
        }
        return allParams
    }
}
