/*
 * Converts between org.json trees and plain Kotlin collections, recursing into nested objects and
 * arrays. toMap and toList call each other for nesting. toJson goes the other way but recurses
 * only into nested maps.
 */
package com.dranelix.android.analytics.util

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object NTConvertUtils {

    @Throws(JSONException::class)
    fun toList(array: JSONArray): List<Any?> {
        val list: MutableList<Any?> = ArrayList(array.length())
        for (i in 0 until array.length()) {
            var value = array[i]
            if (value is JSONObject) {
                value = toMap(value)
            } else if (value is JSONArray) {
                value = toList(value)
            } else if (value == JSONObject.NULL) {
                value = null
            }
            list.add(value)
        }
        return list
    }

    @Throws(JSONException::class)
    fun toMap(json: JSONObject): Map<String, Any> {
        val map: MutableMap<String, Any> = LinkedHashMap()
        val iterator = json.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            var value = json[key]
            if (value is JSONObject) {
                value = toMap(value)
            } else if (value is JSONArray) {
                value = toList(value)
            } else if (value == JSONObject.NULL) {
                value = null
            }
            // Null entries are dropped, so {"a":null,"b":1} becomes a map that holds only b.
            if (value != null) map[key] = value
        }
        return map
    }

    @Throws(JSONException::class)
    fun toJson(map: Map<String, Any?>): JSONObject {
        val json = JSONObject()
        for ((key, value) in map) {
            if (value is Map<*, *>) {
                json.put(key, toJson(value as Map<String, Any?>))
            } else {
                // Lists and other values are put as they are, and JSONObject.put with a null value
                // removes the key.
                json.put(key, value)
            }
        }
        return json
    }


}
