/*
 * OkHttp interceptor that, in debug builds only, lets the call proceed and then gathers URL,
 * method, status, request parameters, request headers and a peek of the response body into
 * LoggerData and prints it. It then returns the response or rethrows the call's failure, so an
 * error while gathering only cuts the log short. Response bodies are read from a cloned buffer.
 */
package com.nio.android.app.pe.lib.kts.utils.intercept

import com.nio.android.app.pe.lib.kts.exts.global.logDebug
import com.nio.android.app.pe.lib.kts.utils.UrlDecodeUtil
import com.nio.lego.lib.core.AppContext
import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class LoggerInterceptor(
    private val decodeUrl: Boolean = true, // url 解码
    private vararg val ignoreRespDomains: String // 需要忽略的域名
) : Interceptor {
    companion object {
        const val LOG_TAG = "NetLog"
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        if (!AppContext.isDebug()) {
            // 非 Debug 模式
            return chain.proceed(chain.request())
        }

        val requestStartTime = System.currentTimeMillis()
        var response: Response? = null
        var throwable: Throwable? = null

        try {
            // The exception is held rather than thrown so the failed call is still logged. It is
            // rethrown at the end.
            response = chain.proceed(chain.request())
        } catch (e: Throwable) {
            // 失败了的，补日志，抛出
            throwable = e
        }

        val data = LoggerData(timestamp = requestStartTime)

        try {
            // The response's request is preferred because interceptors further down the chain may
            // have replaced the original one.
            val request = response?.request ?: chain.request()
            // This is taken after proceed returned, so the duration covers the round trip up to
            // the response headers but not reading the body.
            val responseTime = System.currentTimeMillis()
            val url = request.url.toString()
            data.url = if (decodeUrl) decodeParam(url) else url
            data.method = request.method
            data.statusCode = response?.code
            data.error = throwable

            // body
            val parameters = StringBuilder()
            val requestBody = request.body
            requestBody?.run {
                if (this is MultipartBody) {
                    var index = 0
                    for (part in this.parts) {
                        // 多类型
                        parameters.append("——多类型$index：")
                        index++
                        val headers = part.headers
                        headers?.run {
                            var isFile = false
                            // header
                            for (name in headers.names()) {
                                // values(name) yields a list, so the text looks like "[form-data;
                                // name="f"; filename="a.png"]". A "filename" anywhere in it marks
                                // the part as a file.
                                val value = headers.values(name).toString()
                                parameters.append(";name:").append(name)
                                    .append(";type:").append(value)
                                if (value.contains("filename")) {
                                    isFile = true
                                }
                            }

                            parameters.append(";value:")
                            // body
                            if (isFile) {
                                // 文件，不打印（可能很大建议不打印）
                                parameters.append("文件").append(part.body.contentLength()).append("B")
                            } else {
                                // 非文件
                                appendBody(part.body, parameters, "无")
                            }
                        }
                    }
                } else {
                    // 一般 json 形式 body
                    appendBody(requestBody, parameters, "无参（可能在链接上）")
                }
            }

            data.parameters = parameters.toString()

            data.duration = responseTime - requestStartTime

            // headers
            val headers = request.headers
            data.headers = ArrayList(headers.size)
            for (i in 0 until headers.size) {
                data.headers.add(headers.name(i) + ":" + headers.value(i))
            }


            // body，忽略一些地址的 response 体
            val ignore = ignoreRespDomains.indexOfFirst { url.startsWith(it) } >= 0
            if (ignore) {
                // 忽略的接口
                data.body = "已配置忽略response"
            } else if (response != null) {
                val source = response.body?.source()
                if (source != null) {
                    // A length of -1 (unknown) counts as small, so such bodies are read in full.
                    var contentLength = response.body?.contentLength() ?: 0L
                    val text: String
                    if (contentLength < (100 * 1024f).toLong()) {
                        // This buffers the whole body inside the source without consuming it.
                        // Reading from a clone leaves the original bytes for whoever reads the
                        // response.
                        source.request(Long.MAX_VALUE) // 全读
                        val buffer = source.buffer.clone()
                        text = buffer.readString(StandardCharsets.UTF_8)
                        // Here responseSize becomes the decoded character count, while the large
                        // branch keeps the declared byte length.
                        contentLength = text.length.toLong()
                    } else {
                        // 超过 100kb 只读取前 1kb
                        val byteCount = (1 * 1024f).toLong()
                        source.request(byteCount)
                        val buffer = source.buffer.clone()
                        // request only ensures at least 1024 bytes when available, and the buffer
                        // may hold more. The read is therefore capped, e.g. 8192 buffered bytes
                        // give 1024.
                        var limitByte = buffer.size
                        if (limitByte > byteCount) {
                            limitByte = byteCount
                        }
                        text = "已超出100kb大小，截取部分：" + buffer.readString(
                            limitByte,
                            StandardCharsets.UTF_8
                        )
                    }
                    data.body = text
                    data.responseSize = contentLength
                }
            }

            // 打印
            data.printLog()

        } catch (e: Throwable) {
            // 回退策略
            data.printLog()
            "\n\n后续打印出错，请看下方日志".logDebug(LOG_TAG)
            e.printStackTrace()
        }

        // Returns the response if there is one; otherwise it rethrows the held exception. A
        // generic RuntimeException is thrown only when both are null.
        return response
            ?: throw (throwable ?: RuntimeException("response和exception都null的未知错误"))
    }

    @Throws(IOException::class)
    private fun appendBody(
        it: RequestBody,
        parameters: StringBuilder,
        defaultParam: String
    ) {
        val length = it.contentLength()
        // Bodies under 102400 bytes, including unknown length -1, are written into a fresh Buffer
        // and URL-decoded. For larger bodies only the size is logged. A blank body is logged as
        // the caller's default text.
        val value = if (length < (100 * 1024f).toLong()) {
            // 非文件
            val buffer = Buffer()
            it.writeTo(buffer)
            val read = buffer.readString(StandardCharsets.UTF_8)
            decodeParam(read.ifBlank { defaultParam })
        } else {
            "内容太大${length}B"
        }
        parameters.append(value)
    }

    private fun decodeParam(param: String): String {
        try {
            // An empty decode result falls back to the raw text. A malformed "%" escape, which
            // makes URLDecoder throw, is caught here, so the raw text is returned.
            return UrlDecodeUtil.decode(param).ifEmpty { param }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return param
    }
}
