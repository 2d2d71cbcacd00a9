/*
 * Thin Gson wrappers that build a single-property JsonObject or add a typed property to an
 * existing one.
 */
package com.nio.android.app.pe.lib.kts.exts.global

import com.google.gson.JsonObject

/**
 * Json 的创建
 */
fun createNumberJson(key: String, value: Number?): JsonObject {
    return JsonObject().apply {
        addProperty(key, value)
    }
}

/**
 * Gson stores a null value as JSON null instead of skipping the key.
 */
fun createStringJson(key: String, value: String?): JsonObject {
    return JsonObject().apply {
        addProperty(key, value)
    }
}

/**
 *  Json 的放入
 */
fun JsonObject.addNumber(key: String, value: Number?) {
    addProperty(key, value)
}

fun JsonObject.addString(key: String, value: String?) {
    addProperty(key, value)
}

fun JsonObject.addBoolean(key: String, value: Boolean?) {
    addProperty(key, value)
}
