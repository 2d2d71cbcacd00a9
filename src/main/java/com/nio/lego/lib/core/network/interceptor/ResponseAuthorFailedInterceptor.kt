/*
 * Inspects the JSON responses to requests that carry an Authorization header. When result_code is
 * auth_failed or another_device_logged_in, it broadcasts an intent through a Notifier chosen once
 * at construction by probing for the support or AndroidX LocalBroadcastManager class. For the alps
 * brand, the message field is blanked in the body passed on to callers. Other brands get the body
 * unchanged and only the broadcast is sent.
 */
package com.nio.lego.lib.core.network.interceptor

import android.content.Intent
import android.text.TextUtils
import com.nio.lego.lib.core.AppContext
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

class ResponseAuthorFailedInterceptor : Interceptor {

    interface Notifier {

        fun send(intent: Intent): Boolean
    }

    /**
     * The notifier is resolved once, when the interceptor is constructed.
     */
    private val notifier = createNotifier()
    private val authHeaderName = "Authorization"
    private val resultCodeKey = "result_code"
    val messageKey = "message"
    private val authFailedCode = "auth_failed"
    private val anotherDeviceLoggedInCode = "another_device_logged_in"

    // 被单点登录下线
    val otherDeviceLoggedInAction = "cn.com.evsano.other.device.islogged"
    /**
     * The brand is read once at construction, so a later brand change does not switch this
     * behaviour.
     */
    private val isAlpsBrand = AppContext.getBrand() == "alps"

    private fun createNotifier(): Notifier {
        val context = AppContext.getApp()
        // This fallback drops the intent when neither broadcast class can be loaded.
        var notifier: Notifier = object : Notifier {

            override fun send(intent: Intent): Boolean {
                return false
            }
        }
        try {
            // The support library is tried first, so it wins when both classes are present.
            Class.forName("android.support.v4.content.LocalBroadcastManager")
            notifier = ResponseSupportNotifier(context)
        } catch (ignore: Throwable) {
            try {
                Class.forName("androidx.localbroadcastmanager.content.LocalBroadcastManager")
                notifier = ResponseAndroidxNotifier(context)
            } catch (ignore: Throwable) {
            }
        }
        return notifier
    }

    private fun processResponseBody(body: String): String? {
        var result: String? = body
        try {
            val rootJson = JSONObject(body)
            // A body that is not a JSON object, or has no result_code, throws here and is returned
            // unchanged.
            val resultCode = rootJson.getString(resultCodeKey)
            val authFailed = authFailedCode == resultCode
            val anotherDeviceLoggedIn = anotherDeviceLoggedInCode == resultCode
            if (authFailed || anotherDeviceLoggedIn) {
                val intent = Intent(otherDeviceLoggedInAction)
                if (rootJson.has(messageKey)) {
                    // For auth_failed the extra is an empty string, and only
                    // another_device_logged_in forwards the server text. In both cases the message
                    // is cleared in the returned body.
                    val message = if (anotherDeviceLoggedIn) rootJson.getString(messageKey) else ""
                    intent.putExtra(messageKey, message)
                    rootJson.put(messageKey, "")
                    result = rootJson.toString()
                }
                // The intent is sent even when the body has no message field, and then it carries
                // no extra.
                notifier.send(intent)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var originRequest = chain.request()
        // Requests without an Authorization header, or marked NotInterceptResultCode, go through
        // without their result code being checked.
        if (TextUtils.isEmpty(originRequest.header(authHeaderName))) {
            return chain.proceed(originRequest)
        }
        if ("NotInterceptResultCode" == originRequest.header("X-Requested-Type")) {
            return chain.proceed(originRequest)
        }
        val originResponse = chain.proceed(originRequest)
        val responseBuilder = originResponse.newBuilder()
        try {
            val originResponseBody = originResponse.body
            // string() consumes the body, so a new body has to be built from this text.
            val originResponseBodyJSONObject = originResponseBody!!.string()
            var responseBodyString =
                if (isAlpsBrand) processResponseBody(originResponseBodyJSONObject) else originResponseBodyJSONObject
            if (responseBodyString == null) {
                responseBodyString = ""
            }
            responseBuilder.body(ResponseBody.create(originResponseBody.contentType(), responseBodyString))
            // For other brands only the broadcast side effect is wanted, and the returned text is
            // ignored.
            if (!isAlpsBrand) processResponseBody(originResponseBodyJSONObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return responseBuilder.build() as Response
    }
}
