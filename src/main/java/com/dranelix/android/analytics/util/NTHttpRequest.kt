/*
 * Sends compressed analytics payloads to a server as a form-encoded POST over one shared OkHttp
 * client, and reports the HTTP status code back to the suspending caller.
 */
package com.dranelix.android.analytics.util

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object NTHttpRequest {

    private const val logTag = "NTHttpRequest" // 网络请求日志tag

    /**
     * Built on first use and reused by every upload; connect and read each time out after 30
     * seconds.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .build()
    }

    /**
     * 上传数据
     * @param path [String] 上传的路径
     * @param gzipData [String]
     * @param gzip [String] 默认gzip为1
     * @return Int
     */
    suspend fun uploadGzipData(
        path: String,
        gzipData: String,
        gzip: String = "1"
    ): Int = coroutineScope {
        // crc is the String.hashCode of the payload as decimal text, e.g. "a" gives "97", and it
        // can be negative.
        val requestBody: FormBody = FormBody.Builder()
            .add("crc", gzipData.hashCode().toString())
            .add("gzip", gzip)
            .add("data_list", gzipData)
            .build()

        // Created outside runCatching, so a malformed path throws IllegalArgumentException to the
        // caller rather than returning -1.
        val request: Request = Request.Builder().url(path).post(requestBody)
            .addHeader("X-NIO-NT-TAGS", "POWER_VER1").build()
        kotlin.runCatching {
            // execute() blocks the calling thread, and coroutineScope does not switch dispatcher,
            // so the caller's context decides the thread. Any exception maps to -1, a non-2xx
            // response still returns its code, and use closes the response.
            val response: Response = client.newCall(request).execute()
            response.use { it.code }
        }.getOrElse {
            -1
        }
    }
}
