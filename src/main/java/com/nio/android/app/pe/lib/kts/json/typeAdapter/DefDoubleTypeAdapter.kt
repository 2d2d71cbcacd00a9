/*
 * Reads a double field or boxed Double from JSON that may carry the value as a number or as a
 * string. The whole value is read as one JsonElement and classified: JSON null and null-like
 * strings give null, numbers and numeric strings are converted, and objects or arrays go to
 * throwParseException.
 */
package com.nio.android.app.pe.lib.kts.json.typeAdapter

import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class DefDoubleTypeAdapter : TypeAdapter<Double?>() {

    private val typeName = "double"

    override fun write(out: JsonWriter, value: Double?) {
        out.value(value)
    }

    override fun read(inReader: JsonReader?): Double? {
        val typeName = typeName
        val jsonElement = Streams.parse(inReader)
        if (jsonElement is JsonNull) {
            return null
        } else if (jsonElement !is JsonPrimitive) {
            return throwParseException(inReader, jsonElement, typeName)
        } else if (!jsonElement.isString) {
            // A boolean also takes this branch; asDouble on true fails and is reported.
            return try {
                jsonElement.asDouble
            } catch (e: Exception) {
                e.printStackTrace()
                throwParseException(inReader, jsonElement, typeName, e)
            }
        }
        return jsonElement.asString
            ?.takeUnless { it in setOf("", "NULL", "Null", "null") }
            ?.let {
                try {
                    it.toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                    throwParseException(inReader, jsonElement, typeName, e)
                }
            }
    }

}
