/*
 * Wraps one shared Gson configured for snake_case keys and NaN or Infinity values, plus JsonParser
 * and org.json parsers. objectToMap turns an object into a map by serialising it with that Gson
 * and parsing it back.
 */
package com.nio.lego.lib.core.utils

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

object JsonUtils {
    private const val TAG = "JsonUtil"
    /**
     * The field userName maps to the key "user_name" in both directions. The special-float setting
     * writes NaN instead of throwing.
     */
    private val GSON = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .serializeSpecialFloatingPointValues()
        .create()

    /**
     * 将JSON字符串转成对象
     *
     * @param json     字符串
     * @param classOfT 对象类型
     */
    fun <T> fromJson(json: String?, classOfT: Class<T>?): T {
        // Parse errors are printed and then rethrown to the caller.
        return try {
            GSON.fromJson(json, classOfT)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * 将JSON字符转成Type，处理泛形的通用方法
     *
     * @param json 字符串
     * @param typeOfT 对象类型
     */
    fun <T> fromJsonType(json: String?, typeOfT: Type?): T {
        return try {
            GSON.fromJson(json, typeOfT)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    fun parseJsonObject(json: String?): JsonObject? {
        var result: JsonObject?
        try {
            // Non-object JSON such as "[1]" fails in asJsonObject and, like malformed text, gives
            // null.
            result = JsonParser.parseString(json).asJsonObject
        } catch (e: Exception) {
            result = null
            e.printStackTrace()
        }
        return result
    }

    @Throws(JSONException::class)
    fun toJsonObject(json: String?): JSONObject? {
        var result: JSONObject? = null
        try {
            // Any parse failure is printed and gives null rather than reaching the caller.
            result = JSONObject(json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun toJson(data: Any?): String {
        // A null value gives "" instead of the text "null".
        if (data == null) {
            return ""
        }
        return GSON.toJson(data)
    }

    /**
     * 将 data 转成 Map 类型，忽略值为 null 的项。
     */
    fun objectToMap(data: Any?): Map<String, Any> {
        val result = hashMapOf<String, Any>()
        if (data == null) return result
        val json = toJson(data)
        // Gson reads untyped numbers as Double, so count=3 comes back as 3.0, and nested objects
        // become maps. Null fields are already omitted by default serialisation; the filter below
        // drops any explicit nulls.
        val parse: Map<String, Any?>? = fromJsonType(json, object :
            TypeToken<Map<String, Any?>>() {}.type)
        parse?.forEach { (key, value) ->
            if (value != null) {
                result[key] = value
            }
        }
        return result
    }
}
