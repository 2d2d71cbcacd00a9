/*
 * Small helpers for any value: null checks, wrapping a value in a one-element list (empty for
 * null), and JSON conversion through JsonUtils.
 */
package com.nio.lego.lib.core.ext

import com.google.gson.reflect.TypeToken
import com.nio.lego.lib.core.utils.JsonUtils

inline fun <reified T : Any?> Any.singletonList(): List<T> =
    listOf(this as T)

inline fun <reified T : Any?> Any?.singletonListOrEmpty(): List<T> =
    if (this == null) listOf<T>() else listOf(this as T)

/**
 * Round-trips the receiver through JSON: it is serialized with toJson, then parsed back as a map
 * from string keys to string values.
 */
fun Any.toStringMap(): Map<String, String?> =
    JsonUtils.fromJsonType(
        toJson(),
        object : TypeToken<HashMap<String, String>>() {}.type
    ) as HashMap<String, String?>


fun Any?.isNotNull(): Boolean {
    return !isNull()
}

fun Any.toJson(): String {
    return JsonUtils.toJson(this)
}

fun Any?.isNull(): Boolean {
    return this == null
}
