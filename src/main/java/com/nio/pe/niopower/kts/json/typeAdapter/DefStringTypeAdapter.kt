/*
 * Reads any JSON value as a string and passes a JSON null through as null.
 */
package com.nio.pe.niopower.kts.json.typeAdapter

import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class DefStringTypeAdapter : TypeAdapter<String>() {

    override fun write(out: JsonWriter, value: String?) {
        out.value(value)
    }

    override fun read(`in`: JsonReader?): String? {
        val element = Streams.parse(`in`)
        return when {
            element.isJsonNull -> null
            // Numbers and booleans become their text, so 12 gives "12" and true gives "true".
            element.isJsonPrimitive -> element.asString
            // Objects and arrays come back as compact JSON text, so {"a":1} gives the string
            // {"a":1}.
            element.isJsonObject || element.isJsonArray -> element.toString()
            else -> throwParseError<String?>(`in`, element, typeName = "String")
        }
    }

}
