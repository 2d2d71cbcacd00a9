/*
 * Turns each log call into one or more JSON records and queues them on the shared EkkoWriter.
 * print cuts the message into pieces of at most maxChunkLength characters and builds one record
 * per piece with buildLogJson, which adds time, level, device, process, thread and a running
 * counter taken from EkkoWriter. A throwable's stack trace becomes an extra record of its own.
 */
package com.nio.lego.lib.bocote.printer

import android.util.Log
import com.nio.lego.lib.bocote.CommonParamCallback
import com.nio.lego.lib.bocote.internal.BocUtils
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.DeviceUtils
import com.nio.lego.lib.core.utils.JsonUtils
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Properties
import java.util.TimeZone

/**
 * printer 实现, 打印内容为 JSON 格式, 写入日志文件
 * 若 msg 大于单条最大长度, 则将 msg 进行切分, 拆分多行打印
 * 每条信息记录线程信息
 */
open class EkkoPrinter(private var commonParamCallback: CommonParamCallback? = null) : BasePrinter() {

    companion object {
        private const val maxChunkLength = 80 * 1024    // 单条 msg 最长 80k, 超出则切分
    }

    private fun formatTimestamp(timeStamp: Long): String {
        // The '+08:00' suffix is literal text, so the zone is fixed to GMT+8 to make the clock
        // fields agree with it; epoch 0 formats as 1970-01-01T08:00:00.000+08:00.
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'", Locale.getDefault())
        df.timeZone = TimeZone.getTimeZone("GMT+8")
        return df.format(timeStamp)
    }

    private fun levelName(level: Int): String {
        // Priorities outside the Log constants are reported as INFO.
        return when (level) {
            Log.VERBOSE -> "VERBOSE"
            Log.DEBUG -> "DEBUG"
            Log.INFO -> "INFO"
            Log.WARN -> "WARN"
            Log.ERROR -> "ERROR"
            Log.ASSERT -> "ASSERT"
            else -> "INFO"
        }
    }

    @Synchronized
    private fun buildLogJson(level: Int, tag: String, msg: String): String {
        val props = Properties()
        props["logtime"] = formatTimestamp(System.currentTimeMillis())
        props["level"] = levelName(level)
        props["tag"] = tag
        props["msg"] = msg
        props["device_id"] = DeviceUtils.getDeviceId()
        props["app_id"] = AppContext.getAppId()
        props["processName"] = DeviceUtils.getProcessName()
        props["threadName"] = Thread.currentThread().name
        props["counter"] = EkkoWriter.getInstance().nextCounter()
        // Common params are added last, so a key such as tag or msg from the callback replaces the
        // built-in value.
        commonParamCallback?.getCommonParams()?.let {
            props.putAll(it)
        }
        return JsonUtils.toJson(props)
    }

    override fun print(priority: Int, tag: String, msg: String?, tr: Throwable?) {
        if (msg != null) {
            // 按 maxChunkLength 切分 msg, 每块生成一条 json
            var start = 0
            var end: Int
            // An empty msg writes no record. A 200000-character msg gives pieces of 81920, 81920
            // and 36160 characters, each in its own record with its own counter value.
            while (start < msg.length) {
                end = start + maxChunkLength
                if (end > msg.length) {
                    end = msg.length
                }
                val lineMsg = msg.substring(start, end)
                val lineJson = buildLogJson(priority, tag, lineMsg)

                EkkoWriter.getInstance().write(lineJson)

                start += maxChunkLength
            }
        }

        if (tr != null) {
            val errWriter = StringWriter()
            tr.printStackTrace(PrintWriter(errWriter))

            // The trace record is not split, and its tag is BocUtils.shortHash of the trace text.
            EkkoWriter.getInstance().write(
                buildLogJson(
                    priority,
                    BocUtils.shortHash(errWriter.toString()),
                    errWriter.toString()
                )
            )
        }
    }
}
