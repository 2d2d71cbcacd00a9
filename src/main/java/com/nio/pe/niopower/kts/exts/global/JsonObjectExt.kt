/*
 * Wraps Gson JsonObject.addProperty to add or build single-key objects. A null value is passed
 * straight through, and Gson stores it as JsonNull.
 */
package com.nio.pe.niopower.kts.exts.global

import com.google.gson.JsonObject

fun createStringJson(key: String, value: String?): JsonObject {
    return JsonObject().apply {
        addString(key, value)
    }
}

fun createNumberJson(key: String, value: Number?): JsonObject {
    return JsonObject().apply {
        addNumber(key, value)
    }
}

fun JsonObject.addBoolean(key: String, value: Boolean?) {
    addProperty(key, value)
}

fun JsonObject.addNumber(key: String, value: Number?) {
    addProperty(key, value)
}

fun JsonObject.addString(key: String, value: String?) {
    addProperty(key, value)
}
