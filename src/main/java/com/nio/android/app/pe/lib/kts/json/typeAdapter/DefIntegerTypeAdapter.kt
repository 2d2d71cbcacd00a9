/*
 * Reads an int field or boxed Int from a JSON number or numeric string, giving null for JSON null
 * or null-like strings; whatever cannot become an Int goes to throwParseException.
 */
package com.nio.android.app.pe.lib.kts.json.typeAdapter

import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.math.RoundingMode

class DefIntegerTypeAdapter : TypeAdapter<Int?>() {

    private val typeName = "int"

    override fun write(out: JsonWriter, value: Int?) {
        out.value(value)
    }

    override fun read(inReader: JsonReader?): Int? {
        val typeName = typeName
        val jsonElement = Streams.parse(inReader)
        if (jsonElement is JsonNull) {
            return null
        } else if (jsonElement !is JsonPrimitive) {
            return throwParseException(inReader, jsonElement, typeName)
        } else if (!jsonElement.isString) {
            return try {
                // Fractions are truncated toward zero before the exact conversion, so 3.9 gives 3
                // and -3.9 gives -3, while 2147483648 exceeds the Int range and throws.
                jsonElement.asBigDecimal.setScale(0, RoundingMode.DOWN).intValueExact()
            } catch (e: Exception) {
                e.printStackTrace()
                throwParseException(inReader, jsonElement, typeName, e)
            }
        }
        return jsonElement.asString
            ?.takeUnless { it in setOf("", "NULL", "Null", "null") }
            ?.let {
                try {
                    // Unlike the number branch, a string is not truncated: "3.9" fails toInt and
                    // is reported.
                    it.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                    throwParseException(inReader, jsonElement, typeName, e)
                }
            }
    }

}
