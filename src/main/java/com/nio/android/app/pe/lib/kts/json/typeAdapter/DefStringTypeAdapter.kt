/*
 * Reads any JSON value into a String: null stays null, numbers and booleans become their text, so
 * 12 becomes "12", and objects or arrays become compact JSON text.
 */
package com.nio.android.app.pe.lib.kts.json.typeAdapter

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class DefStringTypeAdapter : TypeAdapter<String?>() {

    override fun write(out: JsonWriter, value: String?) {
        out.value(value)
    }

    override fun read(inReader: JsonReader?): String? {
        // Streams.parse consumes the whole value, nested content included, before the type is
        // checked.
        val jsonElement = Streams.parse(inReader)
        return when (jsonElement) {
            is JsonNull -> null
            is JsonPrimitive -> jsonElement.asString
            // Objects and arrays are kept as their raw JSON text
            is JsonObject, is JsonArray -> jsonElement.toString()
            else -> {
                throwParseException(inReader, jsonElement, "String")
            }
        }
    }

}
