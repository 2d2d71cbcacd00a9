/*
 * OkHttp interceptor that, on each request, loads the saved "mock_enable" flag into the shared
 * mockEnabled while it is still null. It then passes the request on unchanged. DebugMockActivity
 * also assigns mockEnabled.
 */
package com.nio.pe.debugs

import com.nio.pe.debugs.utils.SharedPreferencesUtils
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * WebServer请求Mock处理
 */
class MockInterceptor : Interceptor {

    companion object {
        var mockEnabled: Boolean? = null // 初始全局开关勾选状态
    }

    // 读 Mock 映射表
    private var mockResponses: Map<String, String>? = null
    private var mockPaths: MutableList<String>? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            // For a Boolean? this is true only when null, so the preference is read once. A
            // failure is printed and the request still proceeds.
            if (mockEnabled.isEmptyObject()) {
                mockEnabled = SharedPreferencesUtils.getInstance()["mock_enable", false] as? Boolean ?: false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return chain.proceed(chain.request())
    }

    private fun buildMockResponse(request: Request, body: String): Response {
        return Response.Builder().code(200).body(ResponseBody.create(null, body)).request(request)
            .protocol(Protocol.HTTP_1_1).message("mock success").build()
    }
}
