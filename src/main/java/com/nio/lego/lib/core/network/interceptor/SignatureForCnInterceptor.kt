/*
 * Adds a sign query parameter computed by HttpUtils.getOldSignSha256 from the HTTP method, the URL
 * path, the request, a list of key=value strings and the app secret. buildSignatureParams lists
 * the existing query parameters. For POST or PUT bodies that are not gzip-encoded, it also adds
 * either the whole JSON body as one jsonBody entry or each form field. The sign is computed from
 * the URL before it is added, so sign never appears among its own inputs.
 */
package com.nio.lego.lib.core.network.interceptor

import android.text.TextUtils
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.http.HttpUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class SignatureForCnInterceptor private constructor() : Interceptor {

    companion object {
        @JvmStatic
        fun create(): SignatureForCnInterceptor{
            return SignatureForCnInterceptor()
        }
    }

    private fun buildSignatureParams(originRequest: Request): ArrayList<String> {
        val urlParameters = originRequest.url.let {
            val parameters = ArrayList<String>(it.querySize)
            for (index in 0 until it.querySize) {
                // A parameter with no value becomes "name=", so ?a=1&b gives "a=1" and "b=".
                parameters.add(it.queryParameterName(index) + "=" + (it.queryParameterValue(index) ?: ""))
            }
            return@let parameters
        }

        val httpMethod = originRequest.method
        if (httpMethod.equals("POST", true) || httpMethod.equals("PUT", true)) {
            originRequest.body!!.apply {
                val contentType = contentType()
                // Bodies sent with Content-Encoding gzip add nothing to the list.
                if(contentType != null && !TextUtils.equals("gzip", originRequest.header("Content-Encoding"))) {
                    InterceptorConst.let {
                        // json 格式
                        if(it.jsonMediaType().type == contentType.type &&  it.jsonMediaType().subtype == contentType.subtype) {
                            val buffer = Buffer()
                            writeTo(buffer)
                            var charset: Charset = StandardCharsets.UTF_8
                            val contentTypeWhenWrite = contentType()
                            if (contentTypeWhenWrite != null) {
                                // The charset is taken from the content type and defaults to
                                // UTF-8.
                                val writeCharset = contentTypeWhenWrite.charset(StandardCharsets.UTF_8)
                                if (writeCharset != null) {
                                    charset = writeCharset
                                }
                            }
                            val paramsString = buffer.readString(charset)
                            urlParameters.add("jsonBody=$paramsString")

                            // form-data 或者 x-www-form-urlencoded
                        } else if(it.formMediaType() == contentType && this is FormBody) {
                            for (index in 0 until this.size) {
                                urlParameters.add("${this.name(index)}=${this.value(index)}")
                            }
                        }
                    }
                }
            }
        }
        return urlParameters
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val requestBuilder = originRequest.newBuilder()
        val originUrl = originRequest.url
        val urlBuilder = originUrl.newBuilder()
        val httpMethod = originRequest.method
        // With the SignatureOriginalPath marker, the raw percent-encoded path is signed and the
        // marker header is dropped. Otherwise the decoded path is signed, so /a%20b is signed as
        // "/a b".
        val originalPath = "SignatureOriginalPath" == originRequest.header("X-Requested-Type")
        val path = if (originalPath) {
            requestBuilder.removeHeader("X-Requested-Type")
            originUrl.toUri().rawPath
        } else {
            originUrl.toUri().path
        }
        urlBuilder.addQueryParameter(
            "sign",
            HttpUtils.getOldSignSha256(
                httpMethod,
                path,
                originRequest,
                buildSignatureParams(originRequest),
                AppContext.getAppSecret()
            )
        )
        requestBuilder.url(urlBuilder.build())
        return chain.proceed(requestBuilder.build())
    }
}
