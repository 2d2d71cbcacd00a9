/*
 * Reads one JSON value with Gson and turns it into a number through caller-supplied converters, so
 * number adapters share one path. JSON null and null-like strings become null, other strings go to
 * onToNumber, and other primitives go to onAsNumber. Any converter failure, or an object or array,
 * is rethrown as MyJsonParseException carrying the reader path, the value and the target type
 * name.
 */
package com.nio.android.app.pe.lib.kts.json.typeAdapter

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader

/**
 * number相关
 */
fun <T : Number> TypeAdapter<out Number>.parseNumber(
    reader: JsonReader?, typeName: String,  onToNumber: (str: String) -> T?, onAsNumber: (el: JsonElement) -> T?
): T? {
  val element = Streams.parse(reader)
  if (element.isJsonNull) {
    return null
  }
  if (element.isJsonPrimitive) {
    val primitive = element.asJsonPrimitive
    if (primitive.isString) {
      // Empty text and three spellings of null yield null without ever calling onToNumber.
      return primitive.asString.takeIf { it !in listOf("", "NULL", "Null", "null") }?.let {
        tryCall(reader, element, typeName) {
          onToNumber(it)
        }
      }
    } else {
      return tryCall(reader, element, typeName) {
        onAsNumber(element)
      }
    }
  }
  return throwParseException(reader, element, typeName)
}

/**
 * TypeAdapter相关
 */
inline fun <T> TypeAdapter<*>.tryCall(reader: JsonReader?, value: Any?, typeName: String, call: () -> T): T {
  return try {
    call()
  } catch (e: Exception) {
    e.printStackTrace()
    throwParseException(reader, value, typeName, e)
  }
}

fun <T> TypeAdapter<*>.throwParseException(reader: JsonReader?, value: Any?, typeName: String, e: Throwable? = null): T {
  throw MyJsonParseException("key：${reader?.path}，value：$value，无法转换为${typeName}", e)
}
