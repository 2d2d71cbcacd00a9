/*
 * Reads a short field or boxed Short from a JSON number or numeric string, returning null for JSON
 * null or null-like strings and calling throwParseException for anything it cannot convert.
 */
package com.nio.android.app.pe.lib.kts.json.typeAdapter

import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.math.RoundingMode

class DefShortTypeAdapter : TypeAdapter<Short?>() {

    private val typeName = "short"

    override fun write(out: JsonWriter, value: Short?) {
        out.value(value)
    }

    override fun read(inReader: JsonReader?): Short? {
        val typeName = typeName
        val jsonElement = Streams.parse(inReader)
        if (jsonElement is JsonNull) {
            return null
        } else if (jsonElement !is JsonPrimitive) {
            return throwParseException(inReader, jsonElement, typeName)
        } else if (!jsonElement.isString) {
            return try {
                // Truncates toward zero, then requires the range -32768 to 32767: 12.7 gives 12,
                // but 40000 throws ArithmeticException and is reported.
                jsonElement.asBigDecimal.setScale(0, RoundingMode.DOWN).shortValueExact()
            } catch (e: Exception) {
                e.printStackTrace()
                throwParseException(inReader, jsonElement, typeName, e)
            }
        }
        return jsonElement.asString
            ?.takeUnless { it in setOf("", "NULL", "Null", "null") }
            ?.let {
                try {
                    // The string path does no truncation and checks the same range, so "40000" and
                    // "12.7" both fail here.
                    it.toShort()
                } catch (e: Exception) {
                    e.printStackTrace()
                    throwParseException(inReader, jsonElement, typeName, e)
                }
            }
    }

}
