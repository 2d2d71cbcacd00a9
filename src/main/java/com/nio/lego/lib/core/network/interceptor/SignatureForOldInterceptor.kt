/*
 * Adds a sig parameter to old-style requests. resolveMode puts the non-empty parameters of a GET
 * query, a form-encoded POST body, or another POST's query into a map and returns where sig should
 * go. The pairs become key=value strings, which are passed with the app secret to
 * HttpUtils.getOldSigMd5. In query mode sig is added to the URL, and in form mode the body is
 * rebuilt with sig at the end. When nothing is collected, or the method is neither GET nor POST,
 * the request goes on unchanged.
 */
package com.nio.lego.lib.core.network.interceptor

import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.http.HttpUtils
import java.io.IOException
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 旧版接口需要sign签名，在参数中加上了sig
 */
class SignatureForOldInterceptor private constructor() : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val urlBuilder = request.url.newBuilder()
        val signMap = HashMap<String, String>()
        val mode = resolveMode(request, signMap)
        val list = mutableListOf<String>()
        for ((key, value) in signMap) {
            list.add("$key=$value")
        }
        val sig = HttpUtils.getOldSigMd5(ArrayList(list), AppContext.getAppSecret())
        when (mode) {
            MODE_QUERY -> {
                urlBuilder.addQueryParameter("sig", sig)
                builder.url(urlBuilder.build())
            }
            MODE_FORM -> {
                // This cast holds because the map passed in starts empty and is filled only inside
                // the FormBody check, so MODE_FORM implies a FormBody.
                val originalBody = request.body as FormBody
                // A FormBody cannot be changed, so every original field is copied into a new
                // builder, empty ones included even though they were left out of signing, and sig
                // is added after them.
                val formBody = copyFormBody(originalBody)
                formBody.add("sig", sig)
                builder.post(formBody.build())
            }
        }
        return chain.proceed(builder.build())
    }

    /**
     * Collects the parameters to sign; returns -1 when there is nothing to sign.
     */
    @Throws(IOException::class)
    private fun resolveMode(request: Request, mutableMap: HashMap<String, String>): Int {
        val method = request.method
        val url = request.url
        if (method.equals("GET", ignoreCase = true)) {
            return collectQueryParams(url, mutableMap)
        }
        if (method.equals("POST", ignoreCase = true)) {
            val requestBody = request.body
            val contentType = requestBody!!.contentType()
            if (InterceptorConst.FORM_MEDIA_TYPE == contentType) {
                if (requestBody is FormBody) {
                    val formBody = requestBody
                    for (i in 0 until formBody.size) {
                        val key = formBody.name(i)
                        val value = formBody.value(i)
                        if (!value.isEmpty()) {
                            // A repeated key keeps only its last non-empty value, because the map
                            // overwrites the earlier entry.
                            mutableMap[key] = value
                        }
                    }
                }
                // For example, a=1&b= gives {a=1} and MODE_FORM, while a body holding only b=
                // gives -1 and is sent without sig.
                return if (!mutableMap.isEmpty()) MODE_FORM else -1
            } else {
                // POST bodies with other content types are signed only from the URL query, so
                // their body is not part of sig.
                return collectQueryParams(url, mutableMap)
            }
        }
        return -1
    }

    private fun copyFormBody(originalBody: FormBody): FormBody.Builder {
        val builder = FormBody.Builder()
        for (i in 0 until originalBody.size) {
            val key = originalBody.name(i)
            val value = originalBody.value(i)
            builder.add(key, value)
        }
        return builder
    }

    private fun collectQueryParams(url: HttpUrl, mutableMap: HashMap<String, String>): Int {
        for (i in 0 until url.querySize) {
            val key = url.queryParameterName(i)
            val value = url.queryParameterValue(i)
            if (value != null && value.isNotEmpty()) {
                mutableMap[key] = value
            }
        }
        return if (mutableMap.isEmpty()) -1 else MODE_QUERY
    }

    companion object {
        private const val MODE_QUERY = 0
        private const val MODE_FORM = 1

        @JvmStatic
        fun create(): SignatureForOldInterceptor {
            // The constructor is private, so this is the only way to obtain an instance.
            return SignatureForOldInterceptor()
        }
    }
}
