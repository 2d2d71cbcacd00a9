/*
 * Prepares each outgoing request by adding the caller-supplied common query parameters and a
 * seconds-based timestamp, and signs qualifying POST bodies. intercept rebuilds the URL and
 * headers. For a POST whose content type matches InterceptorConst.mediaType(), it passes the body
 * and the same timestamp to buildSignature. That method computes an HMAC-SHA256, keyed by the
 * Temp-Query header, and the result goes into X-Fms-Authorization.
 */
package com.nio.lego.lib.fms.network

import android.util.Pair
import com.nio.lego.lib.core.network.interceptor.InterceptorConst
import com.nio.lego.lib.core.network.interceptor.RequestParameterInterceptor
import com.nio.lego.lib.core.utils.CryptoUtils
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

/**
 * 针对 FMS 端点专用的拦截器：
 * 1. 添加业务提供的公共参数（自定义设备ID时跳过 device_id）。
 * 2. 在 POST 请求时根据 Temp-Query 头与固定 path 计算签名并写入 X-Fms-Authorization。
 * 3. 注入时间戳 timestamp（秒级）。
 */
class FmsSignatureInterceptor(
    private val commonParametersCallback: () -> Set<Pair<String, String>>,
) : Interceptor {
    companion object {
        @JvmStatic
        fun createInterceptor(commonParametersCallback: () -> Set<Pair<String, String>>): RequestParameterInterceptor {
            return RequestParameterInterceptor(commonParametersCallback)
        }
    }

    private fun buildSignature(
        key: String,
        body: RequestBody,
        timestamp: String,
    ): String {
        // The body is copied into an in-memory buffer and decoded with the content type's charset,
        // falling back to UTF-8, so the signed text matches the bytes sent.
        val buffer = Buffer()
        body.writeTo(buffer)
        val mediaType = body.contentType()
        val charset = mediaType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        val json = buffer.readString(charset)
        // The method and path are fixed here, whatever the request's real URL, and the parts are
        // joined by newlines.
        val msg = "POST\n/service/file/getUploadToken\n$timestamp\n$json"
        val keyBytes = key.toByteArray(StandardCharsets.UTF_8)
        val msgBytes = msg.toByteArray(StandardCharsets.UTF_8)
        val hmac = CryptoUtils.hmacSha256(msgBytes, keyBytes)
        return CryptoUtils.base64Encode(hmac)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val urlBuilder = request.url.newBuilder()
        // 处理设备ID参数替换
        val customDeviceIDEnabled = "CustomDeviceId" == request.header("X-Requested-Type")
        // 先添加公共参数；若请求标记为自定义设备ID且参数名为 device_id，则跳过
        commonParametersCallback().forEach {
            // Common parameters are added every time, except that device_id is dropped for
            // CustomDeviceId requests.
            if (!customDeviceIDEnabled || "device_id" != it.first) {
                urlBuilder.addQueryParameter(it.first, it.second)
            }
        }
        if (customDeviceIDEnabled) {
            builder.removeHeader("X-Requested-Type")
        }

        val method = request.method
        // One value serves both the signature and the query parameter, so the two always match;
        // 1700000000123 ms becomes "1700000000".
        val timestamp = (System.currentTimeMillis() / 1000L).toString()
        if (method.equals("POST", true)) {
            val body = request.body!!
            val tempQuery = request.header("Temp-Query") ?: ""
            val contentType = body.contentType()
            if (contentType != null) {
                // Only type and subtype are compared, so parameters such as charset do not block
                // signing.
                if (InterceptorConst.mediaType().type == contentType.type &&
                    InterceptorConst.mediaType().subtype == contentType.subtype
                ) {
                    builder.addHeader("X-Fms-Authorization", buildSignature(tempQuery, body, timestamp))
                }
            }
        }
        // Temp-Query is stripped from every request, signed or not.
        builder.removeHeader("Temp-Query")
        // 追加时间戳参数
        urlBuilder.addQueryParameter("timestamp", timestamp)
        builder.url(urlBuilder.build())
        return chain.proceed(builder.build())
    }
}
