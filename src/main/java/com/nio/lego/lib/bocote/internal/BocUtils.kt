/*
 * Helpers for files whose names carry a 13-digit millisecond timestamp, plus short hashes and a
 * JSON array reader. `parseTimestamp` pulls the number from a name. The replaceable
 * `timestampComparator` sorts names by that number, oldest first. `readJsonArray` turns a file of
 * comma-separated entries, either plain or encrypted one by one, into a `JsonArray`.
 */
package com.nio.lego.lib.bocote.internal

import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.nio.lego.lib.core.utils.CryptoUtils
import com.nio.lego.lib.core.utils.IoUtils
import com.nio.lego.lib.core.utils.KeyStoreUtils
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.util.Comparator
import java.util.regex.Pattern

internal object BocUtils {
    private val timestampPattern = Pattern.compile("\\d{13}")
    /**
     * Returns the sign of the Long difference instead of converting it to Int, so large gaps
     * between timestamps cannot overflow. Names without a 13-digit run parse as 0 and sort before
     * all stamped names.
     */
    private var timestampComparator: Comparator<String> =
        Comparator<String> { lhs, rhs ->
            val result = parseTimestamp(lhs) - parseTimestamp(rhs)
            when {
                result > 0L -> 1
                result == 0L -> 0
                else -> -1
            }
        }

    /**
     * Later calls to `getTimestampComparator` return this comparator, so every sort that fetches
     * it afterwards uses the new order.
     */
    fun setTimestampComparatorValue(timestamp: Comparator<String>) {
        timestampComparator = timestamp
    }

    /**
     * Keeps the first 8 characters of the string `CryptoUtils.md5` returns, and throws if that
     * string is shorter than 8.
     */
    fun shortHash(value: String): String {
        return CryptoUtils.md5(value).substring(0, 8)
    }

    /**
     * Hashes the whole printed trace, including the exception's toString line and any causes, so
     * throwables with the same message and call path give the same hash.
     */
    fun stackTraceHash(throwable: Throwable): String {
        val traceWriter = StringWriter()
        throwable.printStackTrace(PrintWriter(traceWriter))
        return shortHash(traceWriter.toString())
    }

    fun getTimestampComparator(): Comparator<String> {
        return timestampComparator
    }

    /**
     * Only the first run of 13 consecutive digits counts: "x_12345678901234" yields 1234567890123.
     * A name with no such run yields 0.
     */
    fun parseTimestamp(filename: String): Long {
        val m = timestampPattern.matcher(filename)
        return if (m.find()) {
            m.group().toLong()
        } else {
            0L
        }
    }

    /**
     * Returns an empty array for an empty file or after an IO, JSON syntax or security exception,
     * which is printed and not rethrown.
     */
    fun readJsonArray(path: String?, encrypted: Boolean): JsonArray {
        var sb = StringBuilder()
        var tempBuffer = StringBuilder()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(FileInputStream(path), StandardCharsets.UTF_8))
            var read: Int
            val chars = CharArray(1024)
            // The `also` stores the count of characters read in `read`, so only the filled part of
            // the buffer is appended.
            while (reader.read(chars).also { read = it } != -1) {
                sb.append(chars, 0, read)
            }
            if (sb.isNotEmpty()) {
                if (encrypted) {
                    // Every comma-separated entry is decrypted on its own
                    val str = sb.toString()
                    // Every comma splits the text, so each entry on its own must contain no comma.
                    // Kotlin keeps trailing empty pieces, so "A,B," splits into "A", "B" and "".
                    val split: Array<String> = str.split(",").toTypedArray()
                    tempBuffer.append("[")
                    for (i in split.indices) {
                        val tempContent: String = if (split[i].isNotBlank()) {
                            KeyStoreUtils.instance.decryptFast(split[i]).orEmpty()
                        } else {
                            ""
                        }
                        // Blank pieces and entries that decrypt to nothing are left out of the
                        // output.
                        if (!TextUtils.isEmpty(tempContent)) {
                            tempBuffer.append(tempContent)
                            if (i < split.size - 1) {
                                tempBuffer.append(",")
                            }
                        }
                    }

                    // The first character is always "[", so `last()` cannot fail. For "A,B," the
                    // buffer is "[A,B," after the loop, since the empty last piece is skipped, and
                    // trimming gives "[A,B]".
                    if (tempBuffer.last() == ',') {
                        tempBuffer.setLength(tempBuffer.length - 1)
                    }
                    tempBuffer.append("]")
                } else {
                    // Drop the trailing separator before wrapping the content as an array
                    tempBuffer.append("[")
                    // Treats the last character as a trailing separator: "{a},{b}," becomes
                    // "[{a},{b}]".
                    tempBuffer.append(sb.substring(0, sb.length - 1))
                    tempBuffer.append("]")
                }
                return JsonParser.parseString(tempBuffer.toString()).asJsonArray
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: GeneralSecurityException) {
            e.printStackTrace()
        } finally {
            IoUtils.closeQuietly(reader)
        }
        return JsonArray()
    }
}
