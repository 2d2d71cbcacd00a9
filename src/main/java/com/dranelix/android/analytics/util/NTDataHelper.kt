/*
 * Validates event names and ids before use, logging an error and returning false on rejection, and
 * gzips then Base64-encodes upload payloads.
 */
package com.dranelix.android.analytics.util

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

/**
 * 事件名、ID 校验与上报数据编码
 */
object NTDataHelper {
    private const val TAG = "NTDataHelper"
    private const val MAX_ID_LENGTH = 255
    /**
     * One leading letter or $, then up to 99 more letters, digits, $ or _, giving 1 to 100
     * characters. Example: "$AppStart" passes, "1st_open" fails.
     */
    private val EVENT_NAME_PATTERN = Regex("^[\$a-zA-Z][\$a-zA-Z0-9_]{0,99}$")

    /**
     * 事件名以字母或 $ 开头，由字母、数字、_ 组成，最长 100 个字符
     */
    fun checkEventName(eventName: String?): Boolean {
        if (eventName.isNullOrEmpty() || !EVENT_NAME_PATTERN.matches(eventName)) {
            NTLog.e(TAG, "event name [$eventName] is invalid")
            return false
        }
        return true
    }

    /**
     * ID 不能为空，且不超过 255 个字符
     */
    fun isValidId(id: String?): Boolean {
        // Blank strings such as "   " are rejected along with null and "".
        if (id.isNullOrBlank()) {
            NTLog.e(TAG, "Id is empty or null")
            return false
        }
        // length counts UTF-16 chars, so 255 is a char limit, not a byte limit.
        if (id.length > MAX_ID_LENGTH) {
            NTLog.e(TAG, "Id length is longer than $MAX_ID_LENGTH")
            return false
        }
        return true
    }

    /**
     * gzip 压缩后 Base64 编码；失败时返回 null
     */
    fun encodeData(data: String): String? {
        return try {
            val out = ByteArrayOutputStream()
            // use closes the GZIP stream, which writes the gzip trailer; out must be read only
            // after that, or the data would be incomplete.
            GZIPOutputStream(out).use { it.write(data.toByteArray(Charsets.UTF_8)) }
            // NO_WRAP keeps the result on one line with no inserted newlines.
            Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        } catch (e: Exception) {
            NTLog.printStackTrace(e)
            null
        }
    }
}
