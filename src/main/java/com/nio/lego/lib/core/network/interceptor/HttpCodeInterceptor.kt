/*
 * Rewrites responses with a status from 590 to 599 as 200 responses whose JSON body carries a
 * localized hint in display_msg and message. The body is read once, parsed leniently, patched and
 * rewrapped with its original media type. Other codes pass through unchanged.
 */
package com.nio.lego.lib.core.network.interceptor

import androidx.annotation.StringRes
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.R
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import java.net.HttpURLConnection

/**
 * Turns 59x responses into 200 responses whose JSON body carries a localized error message.
 */
internal class HttpCodeInterceptor : Interceptor {

    /**
     * A non-JSON or empty body parses to an empty object, so patching still goes ahead.
     */
    private fun String.toJsonObject(): JSONObject = try {
        JSONObject(this)
    } catch (t: Throwable) {
        JSONObject()
    }

    private fun getLocalizedString(@StringRes id: Int): String {
        return AppContext.getApp().getString(id)
    }

    private fun Int.shouldHandleCode(): Boolean = isCustomErrorCode()

    private fun JSONObject.putErrorFields(msgText: String) {
        // optString yields an empty string when result_code is absent, so for a non-JSON body the
        // result is an empty result_code plus the two message fields.
        putOpt("result_code", optString("result_code"))
        putOpt("display_msg", msgText)
        putOpt("message", msgText)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originResponse = chain.proceed(chain.request())
        val newResponseBuilder = originResponse.newBuilder()
        val httpCode = originResponse.code
        try {
            if (httpCode.shouldHandleCode()) {
                originResponse.body?.let {
                    val mediaType = it.contentType()
                    val bodyStr = it.string()
                    // string() consumes the stream, so a fresh copy must replace it for the
                    // fallback return to carry a readable body.
                    newResponseBuilder.body(bodyStr.toResponseBody(mediaType))

                    val json = bodyStr.toJsonObject()
                    if (httpCode.isCustomErrorCode()) {
                        json.putErrorFields(getLocalizedString(R.string.lg_lib_core_network_59x_hint))
                        return newResponseBuilder.code(200)
                            .body(json.toString().toResponseBody(mediaType)).build()
                    }
                }
            }
        } catch (t: Throwable) {
            // Errors are printed and swallowed, and the builder as prepared so far is returned.
            t.printStackTrace()
        }
        return newResponseBuilder.build()
    }

    private fun Int.isForbiddenCode(): Boolean {
        return this == HttpURLConnection.HTTP_FORBIDDEN
    }

    private fun Int.isCustomErrorCode(): Boolean {
        return this in 590..599
    }
}
