/*
 * Reads a long field or boxed Long from a JSON number or numeric string, with null for JSON null
 * or null-like strings and throwParseException for objects, arrays and unparseable text.
 */
package com.nio.android.app.pe.lib.kts.json.typeAdapter

import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class DefLongTypeAdapter : TypeAdapter<Long?>() {

    private val typeName = "long"

    override fun write(out: JsonWriter, value: Long?) {
        out.value(value)
    }

    override fun read(inReader: JsonReader?): Long? {
        val typeName = typeName
        val jsonElement = Streams.parse(inReader)
        if (jsonElement is JsonNull) {
            return null
        } else if (jsonElement !is JsonPrimitive) {
            return throwParseException(inReader, jsonElement, typeName)
        } else if (!jsonElement.isString) {
            return try {
                // Uses Gson's own number conversion, which turns a fraction such as 3.9 into 3
                // instead of failing.
                jsonElement.asLong
            } catch (e: Exception) {
                e.printStackTrace()
                throwParseException(inReader, jsonElement, typeName, e)
            }
        }
        return jsonElement.asString
            ?.takeUnless { it in setOf("", "NULL", "Null", "null") }
            ?.let {
                try {
                    // A string must be a whole number: "42" gives 42, but "3.9" throws and is
                    // reported.
                    it.toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                    throwParseException(inReader, jsonElement, typeName, e)
                }
            }
    }


}
