/*
 * Holds one logged HTTP exchange, renders it as a multi-line text block and writes that block to
 * the debug log in chunks under the interceptor's tag. Fields start as placeholder text, and the
 * caller fills them before calling printLog.
 */
package com.nio.android.app.pe.lib.kts.utils.intercept

import com.nio.android.app.pe.lib.kts.exts.global.logDebug
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LoggerData(
    var startNanos: Long = System.nanoTime(),
    var timestamp: Long = 0L,
    var url: String = "无",
    var method: String = "无",
    var statusCode: Int? = null,
    var parameters: String = "无",
    var duration: Long = 0L,
    var headers: ArrayList<String> = arrayListOf("无"),
    var body: String = "无",
    var responseSize: Long = 0,
    var error: Throwable? = null
) {
    override fun toString(): String {
        val code = statusCode.toString()
        val date = SimpleDateFormat(
            "MM-dd HH:mm:ss.SSS", Locale.getDefault(Locale.Category.FORMAT)
        ).format(Date(timestamp))
        // Truncates to two decimals rather than rounding: 1500 bytes is 1.4648 kb, times 100 is
        // 146, shown as 1.46.
        val kb = ((responseSize / (1f * 1024))  * 100).toInt() / 100f // 保留两位小数
        return "\n链接：${url}，方式：${method}，状态码：${code}，入参：${parameters}，时间：${date}，耗时：${duration}ms" +
                "\nheaders：${headers.joinToString("],[", "[", "]")}" +
                "\n返回（${kb}kb）：$body"
    }

    fun printLog() {
        try {
            val log = "\nStart===============$this\n===============End"
            var start = 0

            // 分段打印，每段 3300 个字符
            while (start < log.length) {
                val end = minOf(start + 3300, log.length)
                // Chunks start at 0, 3300, 6600 and 9900, so up to 13200 characters are printed.
                // The pass at 13200 logs the notice and returns. Chunks after the first carry a
                // marker prefix.
                if (start == 0) {
                    (log.substring(start, end)).logDebug(LoggerInterceptor.LOG_TAG)
                } else if (start > 9900) {
                    // 超过三段后不再打印
                    ("《《《《数据太长请自行debug查看").logDebug(LoggerInterceptor.LOG_TAG)
                    return
                } else {
                    ("《《《《《" + log.substring(start, end)).logDebug(LoggerInterceptor.LOG_TAG)
                }
                start += 3300
            }

        } catch (e: Throwable) {
            ("$this\n\n后续打印出错，请看下方日志").logDebug(LoggerInterceptor.LOG_TAG)
            e.printStackTrace()
        }
    }
}
