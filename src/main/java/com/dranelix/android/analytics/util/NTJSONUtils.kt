/*
 * Converts between Kotlin objects and JSON through one shared Gson instance, and indents JSON text
 * for display. Serialisation and deserialisation share the same snake_case field naming, so
 * objectToMap's keys come out in snake_case. The two parse helpers wrap Gson's JsonParser and
 * org.json and return null instead of throwing on bad input.
 */
package com.dranelix.android.analytics.util

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.json.JSONException
import org.json.JSONObject

/**
 * ┌──────────────────────────────────────┐
 * │Description: 数据与json相互转换工具类
 *
 */
object NTJSONUtils {

    private val logTag = "JsonUtil"
    /**
     * A field fooBar maps to "foo_bar" in both directions. NaN and Infinity are written out
     * instead of causing an exception.
     */
    private val gson =
        GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .serializeSpecialFloatingPointValues().create()

    // Line breaks and indents are only added outside of string literals; backslashes are dropped.
    fun formatJson(json: String?): String {
        try {
            if (json == null || "" == json) return ""
            // level counts open brackets outside strings. An unmatched closer drives it negative,
            // which appendIndent treats as no indent.
            var level = 0
            var inString = false
            var last = '\u0000'
            var escaped = false
            val jsonForMatStr = StringBuilder()
            // Example: {"a":[1,2]} becomes {, then tab "a":[, then two tabs 1, then two tabs 2,
            // then tab ], then }, each on its own line.
            for (i in json.indices) {
                val c = json[i]
                when (c) {
                    '"' -> {
                        // A quote preceded by an unescaped backslash is an escaped quote and does
                        // not end the literal.
                        if (!escaped) {
                            inString = !inString
                        }
                        jsonForMatStr.append(c)
                    }

                    '{', '[' -> {
                        jsonForMatStr.append(c)
                        if (!inString) {
                            jsonForMatStr.append('\n')
                            level++
                            appendIndent(jsonForMatStr, level)
                        }
                    }

                    '}', ']' -> {
                        if (!inString) {
                            jsonForMatStr.append('\n')
                            level--
                            appendIndent(jsonForMatStr, level)
                        }
                        jsonForMatStr.append(c)
                    }

                    ',' -> {
                        jsonForMatStr.append(c)
                        // A comma directly after a backslash is not treated as a separator.
                        if (last != '\\' && !inString) {
                            jsonForMatStr.append('\n')
                            appendIndent(jsonForMatStr, level)
                        }
                    }

                    '\\' -> {
                    }

                    else -> jsonForMatStr.append(c)
                }
                // Each backslash flips escaped, so a pair such as \\ cancels out and the quote
                // after it still ends the literal.
                escaped = c == '\\' && !escaped
                last = c
            }
            return jsonForMatStr.toString()
        } catch (exception: java.lang.Exception) {
            NTLog.logException(exception)
        }
        // Any exception while formatting gives empty output, the same as null or empty input.
        return ""
    }

    private fun appendIndent(sb: StringBuilder, indent: Int) {
        try {
            for (i in 0 until indent) {
                sb.append('\t')
            }
        } catch (exception: java.lang.Exception) {
            NTLog.logException(exception)
        }
    }


    fun <T> fromJson(json: String?, clazz: Class<T>?): T {
        try {
            // Parse errors are printed and rethrown, so callers still receive Gson's exception.
            return gson.fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    fun <T> fromJson(json: String?, type: Type?): T {
        try {
            return gson.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    fun toJson(obj: Any?): String {
        // Null gives an empty string rather than the JSON literal null.
        if (obj == null) return ""
        return gson.toJson(obj)
    }

    fun objectToMap(obj: Any?): Map<String, Any> {
        val map: MutableMap<String, Any> = HashMap()
        if (obj == null) return map
        // Round-trips through JSON, so keys follow the snake_case policy and numbers come back as
        // Double, e.g. count = 3 becomes "count" to 3.0. A value that does not serialise to a JSON
        // object makes fromJson throw.
        val objMap = fromJson<HashMap<String, Any?>?>(
            toJson(obj),
            object : TypeToken<HashMap<String?, Any?>?>() {
            }.type
        )
        if (objMap == null) return map
        for ((key, value) in objMap) {
            // Null entries are dropped so the map can be typed Map<String, Any>.
            if (value != null) {
                map[key] = value
            }
        }
        return map
    }

    fun parseJsonElementObject(json: String?): JsonObject? {
        try {
            // Invalid JSON or a top-level array or primitive returns null.
            return JsonParser.parseString(json).asJsonObject
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    @Throws(JSONException::class)
    fun parseOrgJsonObject(json: String?): JSONObject? {
        // Any parse failure returns null after printing the stack trace.
        try {
            return JSONObject(json)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
