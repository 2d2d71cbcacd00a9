/*
 * Writes each record straight to Logcat through Log.println under the caller's tag. Long messages
 * are split into pieces of at most maxChunkLength characters, so no single call nears the Logcat
 * line limit. A throwable goes to printStackTrace rather than to Logcat.
 */
package com.nio.lego.lib.bocote.printer

import android.util.Log

/**
 * 直接使用 Android Log 类打印的 printer, 没有全局 tag
 */
open class AndroidPrinter : BasePrinter() {

    companion object {
        private const val maxChunkLength = 3 * 1024  // Android 控制台安全长度 (Logcat 最大长度是 4k)
    }

    override fun print(priority: Int, tag: String, msg: String?, tr: Throwable?) {
        if (msg != null && msg.length > maxChunkLength) {
            // Android 自身对 Log 打印做了限制, 单条最大长度 4k
            // 这里将每条 Log 信息切分若干块信息, 每块最长 maxChunkLength
            val builder = StringBuilder()

            var start = 0
            var end: Int

            // Example: a 7000-character msg gives the pieces [0,3072), [3072,6144) and
            // [6144,7000), so there are three Log.println calls. The first piece ends with a
            // newline, and later ones start with " \n".
            while (start < msg.length) {
                end = start + maxChunkLength
                if (end > msg.length) {
                    end = msg.length
                }

                val output = if (start == 0) {
                    builder.append(msg.substring(start, end))
                    builder.append("\n")
                    builder.toString()
                } else {
                    builder.append(" \n")
                    builder.append(msg.substring(start, end))
                    builder.append("\n")
                    builder.toString()
                }
                // Clearing the builder keeps each piece from carrying the text of the one before.
                builder.delete(0, builder.length)

                Log.println(priority, tag, output)

                start += maxChunkLength
            }
        } else if (msg != null) {
            Log.println(priority, tag, msg)
        }

        tr?.printStackTrace()
    }
}
