/*
 * Shared helpers for number adapters that turn bad JSON into MyJsonParseException carrying the
 * reader path, the value and the target type name. readNumber parses one element. JSON null and
 * the strings "", "null", "Null" and "NULL" become null, other strings go through onToNumber, and
 * other primitives go through onAsNumber. readOrThrow wraps any call in the same way.
 */
package com.nio.pe.niopower.kts.json.typeAdapter

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader

inline fun <T: Number> TypeAdapter<out Number>.readNumber(
    reader: JsonReader?,
    typeName: String,
    onToNumber: (String) -> T?,
    onAsNumber: (JsonElement) ->T?
): T? {
    val jsonElement = Streams.parse(reader)
    if (jsonElement is JsonNull) {
        return null
    }

    if (jsonElement is JsonPrimitive) {
        return if (jsonElement.isString) {
            jsonElement.asString
                ?.takeIf { it != "" && it != "NULL" && it != "Null" && it !="null" }
                ?.let {
                    try {
                        onToNumber(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Conversion failures, such as "12a" for an Int, are rethrown with the key
                        // path so the message shows where the bad value sat.
                        throwParseError(reader, jsonElement, typeName, e)
                    }
                }
        } else
            try {
                onAsNumber(jsonElement)
            } catch (e: Exception) {
                e.printStackTrace()
                throwParseError(reader, jsonElement, typeName, e)
            }
    }
    // Arrays and objects reach this line and always throw.
    return throwParseError(reader, jsonElement, typeName)
}

fun <T> TypeAdapter<*>.throwParseError(reader: JsonReader?, jsonElement: Any?, typeName: String, e: Throwable? = null): T {
    throw MyJsonParseException("key：${reader?.path}，value：$jsonElement，无法转换为$typeName", e)
}

fun <T> TypeAdapter<*>.readOrThrow(
    reader: JsonReader?,
    jsonElement: Any?,
    typeName: String,
    call: () -> T
): T {
    return try {
        call()
    } catch (e: Exception) {
        e.printStackTrace()
        throwParseError(reader, jsonElement, typeName, e)
    }
}
